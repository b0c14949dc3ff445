/*
 * Composite title bar that inflates its own layout, caches the child views, and then configures
 * them from XML attributes. Attribute parsing decides for each child whether it is shown, sets
 * title and subtitle text from resource ids, and attaches click listeners built around this
 * widget; the spinner listener goes on the surrounding area rather than on the tip icon. A
 * callback object is stored through setShopTitleButtonEvents, and getters expose individual
 * children so callers can change them after inflation.
 */
package com.ixrivo.szlife.ui.view.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrivo.szlife.R;

public class ShopTitleWidget extends RelativeLayout {

	private TextView titleView;

	private TextView subTitleView;

	private ImageButton backButton;

	private ImageView shareView;

	private ImageButton titleCart;

	private ImageButton titleSpinnTip;

	/**
	 * 标题容器
	 */
	private RelativeLayout titleLayout;

	/**
	 * 状态栏占位View，在API 19及以上显示
	 */
	private LinearLayout topSpacer;
	/**
	 * 下拉区域，点击时响应下拉事件
	 */
	private LinearLayout spinnerArea;

	public ShopTitleWidget(Context context) {
		super(context);
		// Without an attribute set no attributes are applied, so every child keeps the visibility
		// and text given in the inflated layout.
		initViews(context);
	}

	public ShopTitleWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
		// Must follow initViews, because applyAttributes dereferences the child views that
		// initViews looks up.
		applyAttributes(context, attrs);
	}

	public ShopTitleWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void initViews(Context context) {
		// Passing this as root attaches the inflated children directly to this RelativeLayout.
		LayoutInflater.from(context).inflate(R.layout.title_shop_widget, this);
		titleLayout = (RelativeLayout) findViewById(R.id.titlelayout);

		titleView = (TextView) findViewById(R.id.titlebartitle);
		subTitleView = (TextView) findViewById(R.id.titlesubbartitle);
		backButton = (ImageButton) findViewById(R.id.title_back);
		titleCart = (ImageButton) findViewById(R.id.title_cart);
		shareView = (ImageView) findViewById(R.id.title_image_share);
		titleSpinnTip = (ImageButton) findViewById(R.id.title_spinner_tip);
		topSpacer = (LinearLayout) findViewById(R.id.toptitlebar);
		spinnerArea = (LinearLayout) findViewById(R.id.titlespinnerarea);
		// Called last, since it needs topSpacer resolved by findViewById above.
		updateTopSpacer();
	}

	private void applyAttributes(Context context, AttributeSet attrs) {
		TypedArray titleArray = context.obtainStyledAttributes(attrs,
				R.styleable.TitleshopLayout);
		// Text ids default to -1 when absent, but setText is only reached when the matching
		// visibility flag is true; the back button defaults to visible and all other children to
		// hidden.
		int titleTextResId = titleArray.getResourceId(0, -1);
		boolean titleTextVisibility = titleArray.getBoolean(1, false);

		int subTitleTextResId = titleArray.getResourceId(2, -1);
		boolean subTitleVisibility = titleArray.getBoolean(3, false);

		boolean backVisibility = titleArray.getBoolean(4, true);

		boolean shareVisibilty = titleArray.getBoolean(5, false);
		boolean cartVisibility = titleArray.getBoolean(6, false);

		boolean spinnerVisibility = titleArray.getBoolean(7, false);

		if (titleTextVisibility) {
			titleView.setText(titleTextResId);
		} else {
			titleView.setVisibility(View.GONE);
		}

		if (subTitleVisibility) {
			subTitleView.setText(subTitleTextResId);
		} else {
			subTitleView.setVisibility(View.GONE);
		}

		if (backVisibility) {
			backButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(new BackClickListener(this));
		} else {
			backButton.setVisibility(View.GONE);
		}

		if (cartVisibility) {
			titleCart.setVisibility(View.VISIBLE);
			titleCart.setOnClickListener(new CartClickListener(this));
		} else {
			titleCart.setVisibility(View.GONE);
		}

		if (shareVisibilty) {
			shareView.setVisibility(View.VISIBLE);
			shareView.setOnClickListener(new ShareClickListener(this));
		} else {
			shareView.setVisibility(View.GONE);
		}

		if (spinnerVisibility) {
			titleSpinnTip.setVisibility(View.VISIBLE);
			// The listener is set on spinnerArea, so taps anywhere in that area trigger it, while
			// only the tip icon's visibility follows the flag; when the flag is false no listener
			// is attached.
			spinnerArea.setOnClickListener(new SpinnerTipClickListener(this));
		} else {
			titleSpinnTip.setVisibility(View.GONE);
		}
	}

	/**
	 * 在android.os.Build.VERSION_CODES.KITKAT（API-19）及以上显示状态栏占位View，否则隐藏
	 */
	public void updateTopSpacer() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			topSpacer.setVisibility(View.VISIBLE);
		} else {
			topSpacer.setVisibility(View.GONE);
		}
	}

	public ImageView getShareView() {
		return shareView;
	}

	public ImageButton getTitleCart() {
		return titleCart;
	}

	public ImageButton getTitleSpinnTip() {
		return titleSpinnTip;
	}

	public TextView getTitleView() {
		return titleView;
	}

	/*
	 * 设置点击事件的监听器
	 */
	public void setShopTitleButtonEvents(
			ShopTitleButtonEvents shopTitleButtonEvents) {
		this.buttonEvents = shopTitleButtonEvents;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setTitleBackground(int colorId) {
		// The argument is passed to setBackgroundColor, which takes a packed ARGB color value.
		titleLayout.setBackgroundColor(colorId);
	}

	/**
	 * Package-private and null until setShopTitleButtonEvents is called.
	 */
	ShopTitleButtonEvents buttonEvents;
}
