/*
 * Opens a shop web page with the title "我的订单" (my orders), taking its address from the "url" extra
 * of the launching intent. It also reports page resume and pause to the Baidu statistics SDK.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.ShopTitleWidget;

/**
 * 我的订单页面
 */
public class OrderBrowserActivity extends ShopBaseActivity {

	private ShopTitleWidget titleWidget;

	@Override
	protected void initViews() {
		// The title, spinner tip, share and cart views are stored in the inherited fields before
		// super.initViews() runs, so they are already set when the base version is called.
		titleWidget = (ShopTitleWidget) findViewById(R.id.shop_title_widget);
		titleView = titleWidget.getTitleView();
		titleView.setText("我的订单");
		titleView.setMaxEms(6);
		titleView.setEllipsize(TextUtils.TruncateAt.END);
		titleView.setSingleLine();
		titleSpinnerTip = titleWidget.getTitleSpinnTip();
		shareView = titleWidget.getShareView();
		cartView = titleWidget.getTitleCart();
		super.initViews();
		initTitleListeners();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_browser);
		Intent intent = getIntent();
		if (intent != null) {
			// getStringExtra returns null when the extra is absent, and both URLs then stay null.
			String url = intent.getStringExtra("url");
			currentUrl = url;
			homeUrl = url;
		}
		// The URLs are stored before initData and initViews run, so both see the page address.
		initData();
		initViews();
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(OrderBrowserActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(OrderBrowserActivity.this);
	}

}
