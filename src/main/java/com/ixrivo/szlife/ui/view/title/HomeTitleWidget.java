/*
 * Inflates the home title layout into this RelativeLayout. When built from XML, it sets the title
 * text and shows or hides a back area, an icon and an action text from TitleHomeLayout attributes.
 * Clicks on the shown controls go through small click listener classes to the single
 * HomeTitleButtonListener passed to setTitleButtonEvents, which must be set before the first
 * click.
 */
package com.ixrivo.szlife.ui.view.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivo.szlife.R;

public class HomeTitleWidget extends RelativeLayout {
	private LinearLayout statusBarView;
	private RelativeLayout titleContainer;
	private TextView titleView;
	private TextView distTextView;
	private LinearLayout backLayout;
	private ImageView iconView;
    private TextView actionText;
	
	/**
	 * Package-visible so the click listener classes can read it at click time; a listener set
	 * later still reaches controls wired earlier.
	 */
	HomeTitleButtonListener buttonListener;
	/**
	 * Inflates nothing and applies no attributes, so every child field stays null.
	 */
	public HomeTitleWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	public HomeTitleWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		// Attributes are applied after inflation because they configure the inflated children.
		applyAttributes(context, attrs);
	}
	public HomeTitleWidget(Context context) {
		super(context);
		initViews(context);
	}
	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.widget_title_home, this);
		titleContainer = (RelativeLayout) findViewById(R.id.include1);
		titleView = (TextView) findViewById(R.id.textView1);
		distTextView = (TextView) findViewById(R.id.dist_text);
		backLayout = (LinearLayout) findViewById(R.id.menu_back);
		iconView = (ImageView) findViewById(R.id.imageView1);
		actionText = (TextView) findViewById(R.id.title_text_action);
		statusBarView = (LinearLayout) findViewById(R.id.title_bar);
		updateStatusBar();
	}
		private void applyAttributes(Context context, AttributeSet attrs) {
			// Index 0 is the title string resource, -1 when absent; indices 1 to 3 show the back
			// area, icon and action text, and default to false.
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleHomeLayout);
			int text = ta.getResourceId(0, -1);
			boolean showLeftBtn = ta.getBoolean(1, false);
			boolean showImageBtn = ta.getBoolean(2, false);
			boolean showTextBtn = ta.getBoolean(3, false);
			if (text != -1) {
				titleView.setText(text);
			}
			// A shown back area gets a click listener but keeps the visibility set in the layout.
			if (showLeftBtn) {
				backLayout.setOnClickListener(new HomeTitleLayoutClickListener(this));
			} else  {
				backLayout.setVisibility(View.GONE);
			}
			
			if (showImageBtn) {
				iconView.setVisibility(View.VISIBLE);
				iconView.setOnClickListener(new HomeTitleImageClickListener(this));
			} else {
				iconView.setVisibility(View.GONE);
			}
			
			if (showTextBtn) {
				actionText.setVisibility(View.VISIBLE);
				actionText.setOnClickListener(new HomeTitleTextClickListener(this));
			} else {
				actionText.setVisibility(View.GONE);
			}
		}
	/**
	 * The status bar placeholder is visible on API 19 and later, and gone below that.
	 */
	public void updateStatusBar() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			statusBarView.setVisibility(View.VISIBLE);
		}else {
			statusBarView.setVisibility(View.GONE);
		}
	}
	
	public TextView getDistTextView() {
		return distTextView;
	}
	
	public TextView getTitleView() {
		return titleView;
	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}
	
	/**
	 * id goes straight to setBackgroundColor, so it must be a color value, not a resource id.
	 */
	public void setTitleBackground(int id) {
		titleContainer.setBackgroundColor(id);
	}
	
	public void setTitleButtonEvents(HomeTitleButtonListener buttonListener) {
		this.buttonListener = buttonListener;
	}
}
