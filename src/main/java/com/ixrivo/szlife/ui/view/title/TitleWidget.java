/*
 * Inflates a title bar into this RelativeLayout, with back, refresh, share and shake buttons, a
 * title and an extra text. When built from XML, it configures them from TitleLayout attributes,
 * and it also offers setters for their icons, text and visibility. Clicks on each control wired
 * from attributes go through a per-control click listener class to the one TitleButtonListener
 * passed to setTitleButtonEvents, which must be set before the first such click.
 */
package com.ixrivo.szlife.ui.view.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivo.szlife.R;

/**
 * 定制的title栏
 *
 */
public class TitleWidget extends RelativeLayout {
	private LinearLayout topLayout;
	private RelativeLayout titleContainer;
	private ImageButton backButton;
	private TextView titleView;
	private ImageButton refreshButton;
	private ImageButton shareButton;
	private LinearLayout statusBarView;
	private TextView extraText;
	private Button shakeButton;
	
	/**
	 * Read by the five click listener classes when a click happens, not when they are created.
	 */
	TitleButtonListener buttonListener;
	/**
	 * 代码中创建时使用
	 * @param context
	 */
	public TitleWidget(Context context) {
		super(context);
		initViews(context);
	}
	/**
	 * 只调用父类构造，不初始化子控件
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public TitleWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * 系统定义的xml布局初始化方法，获取到里面定制的属性
	 * @param context
	 * @param attrs
	 */
	public TitleWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		// Must follow initViews, because the attributes configure the inflated children.
		applyAttributes(context, attrs);
	}
	
	private void initViews(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.widget_title_layout, this);
		topLayout = (LinearLayout) findViewById(R.id.topLayout);
		titleContainer = (RelativeLayout) findViewById(R.id.title_rlayout);
		titleView = (TextView) findViewById(R.id.textView1);
		backButton = (ImageButton) findViewById(R.id.title_btn_back);
		refreshButton = (ImageButton) findViewById(R.id.title_3_btn);
		shareButton = (ImageButton) findViewById(R.id.title_btn_share);
		statusBarView = (LinearLayout) findViewById(R.id.title_status_bar);
		extraText = (TextView) findViewById(R.id.title_text);
		shakeButton = (Button) findViewById(R.id.title_2_btn);
		updateStatusBar();
	}
	private void applyAttributes(Context context, AttributeSet attrs) {
		// Index 0 is the title string resource, -1 when absent; indices 1 to 5 show the back,
		// refresh, share and shake buttons and the extra text.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);
		int text = ta.getResourceId(0, -1);
		// Back is the only control shown by default.
		boolean showBackBtn = ta.getBoolean(1, true);
		boolean showRefreshBtn = ta.getBoolean(2, false);
		boolean showShareBtn = ta.getBoolean(3, false);
		boolean showShakeBtn = ta.getBoolean(4, false);
		boolean showExtraText = ta.getBoolean(5, false);
		if (text != -1) {
			titleView.setText(text);
		}
		if (showBackBtn) {
			backButton.setOnClickListener(new TitleBackClickListener(this));
		} else {
			backButton.setVisibility(View.GONE);
		}
		
		// Refresh has no else branch: when false, it keeps the layout's own visibility and gets no
		// listener.
		if (showRefreshBtn) {
			refreshButton.setVisibility(View.VISIBLE);
			refreshButton.setOnClickListener(new TitleRefreshClickListener(this));
		}
		
		if (showShareBtn) {
			showShareButton();
		} else {
			shareButton.setVisibility(View.GONE);
		}
		
		if (showShakeBtn) {
			shakeButton.setVisibility(View.VISIBLE);
			shakeButton.setOnClickListener(new TitleShakeClickListener(this));
		} else {
			shakeButton.setVisibility(View.GONE);
		}
		if (showExtraText) {
			extraText.setVisibility(View.VISIBLE);
			extraText.setOnClickListener(new TitleExtraClickListener(this));
		} else {
			extraText.setVisibility(View.GONE);
		}
	}
		
		/**
		 * Each call makes the button visible and attaches a new forwarding listener.
		 */
		private void showShareButton() {
			shareButton.setVisibility(View.VISIBLE);
			shareButton.setOnClickListener(new TitleShareClickListener(this));
		}
		/**
		 * 根据系统版本显示或隐藏状态栏占位，android 4.4及以上显示
		 */
	public void updateStatusBar() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			statusBarView.setVisibility(View.VISIBLE);
		}else {
			statusBarView.setVisibility(View.GONE);
		}
	}
	/**
	 * 分别表示refreshBtn的背景和图标
	 * @param background
	 * @param id
	 */
	public void setRefreshBackground(int background, int id) {
		refreshButton.setBackgroundResource(background);
		refreshButton.setImageResource(id);
	}
	
	public View getMenuBackView() {
	    return backButton;
	}
	
	public TextView getTitleView() {
		return titleView;
	}
	
	public void setBackBtnDrawable(int id) {
		backButton.setImageResource(id);
	}
	
	/**
	 * i is a View visibility constant: VISIBLE, INVISIBLE or GONE.
	 */
	public void setBackIconVisable(int i) {
		backButton.setVisibility(i);
	}
	
	/**
	 * Replaces the forwarding listener, so back clicks stop reaching TitleButtonListener.
	 */
	public void setBackListener(OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}
	
	public void setRefreshBtnDrawable(int id) {
		refreshButton.setImageResource(id);
	}
	
	public void setRefreshIconVisable(int i) {
		refreshButton.setVisibility(i);
	}
	
	public void setShakeBtnTitle(String title) {
		shakeButton.setText(title);
	}
	
	public void setShakeBtnVisable(int i) {
		shakeButton.setVisibility(i);
	}
	
	public void setShareBtnDrawable(int id) {
		shareButton.setImageResource(id);
		// Only a GONE button is revealed; an INVISIBLE one stays hidden and keeps its current
		// listener.
		if(shareButton.getVisibility() == View.GONE) {
			showShareButton();
		}
	}
	
	public void setShareIconVisable(int i) {
		shareButton.setVisibility(i);
	}
	
	public void setTitle(String title) {
		titleView.setText(title);
	}
	
	/**
	 * id goes straight to setBackgroundColor, so pass a color value.
	 */
	public void setTitleBackground(int id) {
		titleContainer.setBackgroundColor(id);
	}
	
	public void setTitleButtonEvents(TitleButtonListener buttonListener) {
		this.buttonListener = buttonListener;
	}
	
	public void setTopColor(int color) {
		// Unlike setTitleBackground, color here is a color resource id, resolved through
		// getResources().
		topLayout.setBackgroundColor(getResources().getColor(color));
	}
}
