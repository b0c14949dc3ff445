/*
 * Opens a shop web page with the title "优惠购" (discount shopping), taking its address from the
 * launching intent's "url" extra. It also reports page resume and pause to the Baidu statistics
 * SDK.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.ShopTitleWidget;

/**
 * 商城浏览页面
 */
public class ShoppingBrowserActivity extends ShopBaseActivity {
	private ShopTitleWidget titleWidget;

	@Override
	protected void initViews() {
		// The title, spinner tip, share and cart views are stored in the inherited fields before
		// super.initViews() is called, so the base version finds them set.
		titleWidget = (ShopTitleWidget) findViewById(R.id.shop_title_widget);
		titleView = titleWidget.getTitleView();
		titleView.setText("优惠购");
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
		setContentView(R.layout.activity_shopping_browser);
		Intent intent = getIntent();
		if (intent != null) {
			// If the "url" extra is absent, getStringExtra returns null, which is then used as
			// both the current and the home URL.
			String url = intent.getStringExtra("url");
			currentUrl = url;
			homeUrl = url;
		}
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
		StatService.onResume(ShoppingBrowserActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(ShoppingBrowserActivity.this);
	}

}
