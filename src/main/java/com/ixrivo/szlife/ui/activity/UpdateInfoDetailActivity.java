/*
 * Shows one update-log entry or, in a separate mode, fetches new-feature text. showLog reads the
 * "log_content" and "log_item" intent extras. When log_content is exactly "fromabout", it sets
 * both headings, shows LOADING and calls loadNewFeatures. Otherwise it hides the loading layout
 * and shows the DateItem's version, date and content with no request. A right swipe closes the
 * screen.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.DateItem;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.StringConverter;

public class UpdateInfoDetailActivity extends GestureActivity {
	TextView contentView;
	private TextView titleView;
	private TextView dateView;
	private TextView versionView;
	LoadingLayout loadingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_detail);
		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setTitleButtonEvents(new UpdateInfoDetailTitleListener(this));
		contentView = (TextView) findViewById(R.id.content);
		loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
		titleView = titleWidget.getTitleView();
		dateView = (TextView) findViewById(R.id.date);
		versionView = (TextView) findViewById(R.id.version);
		showLog();
	}
	@Override
	protected void onSwipeRight() {
		finish();

	}

	@Override
	protected void onSwipeLeft() {
		
	}

	private void showLog() {
		// Lets the content TextView scroll on its own when the text is longer than the view.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

		String fromWhere = getIntent().getStringExtra("log_content"); 
		DateItem item = (DateItem) getIntent().getSerializableExtra("log_item");

		String content = "";
		// A missing or empty extra becomes placeholder text, which never equals "fromabout", so
		// this case always takes the log branch.
		if (AppUtils.isStringEmpty(fromWhere)) {
			content = "无更新内容";
		} else {
			content = fromWhere;
		}
		
		if(content.equals("fromabout")){
			versionView.setText("新功能介绍");
			titleView.setText("新功能介绍");
			loadingLayout.setLoadingState(LoadingState.LOADING);
			loadNewFeatures();
		}else{
			titleView.setText("版本更新日志");
			
			// The log is already in the intent, so no loading state is needed here.
			loadingLayout.setVisibility(View.GONE);
			if (item != null) {
				versionView.setText(item.getTitle().trim());
				// When a log item is present, its content replaces the log_content extra entirely.
				content = item.getContent().trim();
				String dateString = item.getLogTime().trim();
				if (!AppUtils.isStringEmpty(dateString)) {
					// Needs at least three dot-separated parts: "a.b.c" becomes "a-b-c". Fewer
					// parts leave the date unset, and extra parts are dropped.
					String[] dates = dateString.split("\\.");
					if (dates.length >= 3) {
						String dateFormat = String.format("%1$s-%2$s-%3$s",
								dates[0].trim(), dates[1].trim(), dates[2].trim())
								.trim();
						dateView.setText(dateFormat);
					}
				}
			}

			// Converts the text to half-width first, then removes only the exact "<br />"
			// sequence; other markup stays in the text.
			String wideContent = StringConverter.toHalfWidth(content);
			String tempString = wideContent.replaceAll("<br />", "");
			contentView.setText(tempString);
		}
		
	
		// Registered in both branches, but the layout is visible only in the new-feature mode.
		loadingLayout.setClickListeners(null, new UpdateInfoDetailRetryListener(this), null);
	}
	/**
	 * Uses the CachedJsonCallback constructor with null for both the pref name and the key, and
	 * passes the result to UpdateInfoDetailLoadCallback.
	 */
	final void loadNewFeatures() {
		HttpClient2.sendRequest("http://api.example/shWordPowerConfig/newClientV1.req",
				ApiRequests.buildUpdateVersion(this),
				new CachedJsonCallback(this, null, null,new UpdateInfoDetailLoadCallback(this)));

	}


	@Override
	protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        StatService.onResume(this);
    }

	
}
