/*
 * Lists the app's update logs. onCreate sets the LoadingLayout to LOADING, then loadLogs creates
 * the log list, registers the retry listener and sends the request built by
 * ApiRequests.buildClientUpdateLogs through HttpClient2.sendRequest, with UpdateInfoLoadCallback
 * handling the response. onResume refreshes the adapter only once it exists, and a right swipe
 * closes the screen.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.adapter.DateAdapter;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.title.TitleWidget;

import java.util.ArrayList;

public class UpdateInfoActivity extends GestureActivity {

	ListView listView;
	protected LoadingLayout loadingLayout;
	DateAdapter adapter;
	/**
	 * Null until loadLogs creates it during onCreate.
	 */
	ArrayList updateLogs = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_update_info);
		// Must run first: loadLogs uses loadingLayout, which this assigns.
		findViews();
		loadLogs();
	}

	

	@Override
	protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        if (adapter != null) {
        	adapter.notifyDataSetChanged();
        }
        StatService.onResume(this);
    }

	private void loadLogs() {
		updateLogs = new ArrayList();
		updateLogs.clear();
		// The retry listener is registered before the first request is sent.
		loadingLayout.setClickListeners(null, new UpdateInfoRetryListener(this), null);
		requestUpdateInfo();
	}

	private void findViews() {
		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setTitleButtonEvents(new UpdateInfoTitleListener(this));
		listView = (ListView) findViewById(R.id.listView);
		loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
		loadingLayout.setLoadingState(LoadingState.LOADING);
		listView.setOnItemClickListener(new UpdateInfoItemClickListener(this));

	}

	/**
	 * Each call sends a new request to the same endpoint with a freshly built body.
	 */
	final void requestUpdateInfo() {
		HttpClient2.sendRequest(
				"http://api.example/shWordPowerConfig/newClientV1.req",
				ApiRequests.buildClientUpdateLogs(this),
				new UpdateInfoLoadCallback(this));
	}

	@Override
	protected void onSwipeRight() {
		finish();

	}

	@Override
	protected void onSwipeLeft() {
		
	}
	
}
