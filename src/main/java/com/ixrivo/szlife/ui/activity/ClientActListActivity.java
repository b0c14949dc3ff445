/*
 * Shows a paged list of client activities in a pull-to-refresh list. onCreate wires the views
 * first and then loads page one. loadPage builds the page URL and sends the response, through
 * CachedJsonCallback, to a ClientActListResponseHandler that carries the load mode. The listeners
 * and the response handler all receive this activity, and most fields are package-visible.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LoadMode;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.adapter.NewsListAdapter4;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.ui.view.title.TitleWidget;

import java.util.ArrayList;

/**
 * 首页显示客户端活动类
 */
public class ClientActListActivity extends GestureActivity {
	PullToRefreshListView refreshListView;
	private ListView listView;
	ArrayList comments;
	NewsListAdapter4 adapter;
	LoadingLayout loadingLayout;
	View footerView;
	TextView footerText;
	ProgressBar footerProgress;
	/**
	 * Pages are numbered from 1 and hold 10 items.
	 */
	private final int pageStart = 1;
	private int pageSize = 10;

	/**
	 * A refresh always asks for page 1. Load-more derives the page from the items already held,
	 * using integer division: 25 items gives 1 + 25/10 = 3, and 20 items also gives 3. comments
	 * must be non-null, which loadFirstPage ensures.
	 */
	final void loadPage(LoadMode loadMode) {
		int pageNumb = pageStart;
		if (loadMode == LoadMode.LOADMORE) {
			pageNumb += comments.size() / pageSize;
		}

		String pageUrl = ApiRequests.pageListUrl("推送位/客户端/客户端活动/rest_empty/rest_empty/",
				pageNumb, pageSize);
		ClientActListResponseHandler callback = new ClientActListResponseHandler(
				ClientActListActivity.this, loadMode);
		// The response is cached under key "client_act_lst_data_home" in the "json_data_pref"
		// preferences and then handed to the callback.
		HttpClient2.get(pageUrl, null, new CachedJsonCallback(ClientActListActivity.this, "json_data_pref", "client_act_lst_data_home",
				true, callback, true));
	}

	/**
	 * Shows the loading layout and hides the list. It replaces both the item list and the adapter,
	 * so items from an earlier load are dropped before page 1 is requested.
	 */
	private void loadFirstPage() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingLayout.setLoadingState(LoadingState.LOADING);
		refreshListView.setVisibility(View.GONE);
		
		comments = new ArrayList();
		adapter = new NewsListAdapter4(ClientActListActivity.this, comments);
		listView.setAdapter(adapter);

		loadPage(LoadMode.REFRESH);
	}

	private void initViews() {
		findViews();
		bindListeners();

		// The footer starts hidden and is added as non-selectable, so item clicks never land on
		// it.
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView, null, false);
		loadingLayout.setLoadingState(LoadingState.LOADING);
	}

	private void findViews() {
		titleWidget = (TitleWidget) findViewById(R.id.title_widget);
		titleWidget.setTitleButtonEvents(new ClientActTitleClickListener(ClientActListActivity.this));
		refreshListView = (PullToRefreshListView) findViewById(R.id.new_list_view);
		loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
		// The inner ListView carries the adapter, footer and item clicks, while the wrapper takes
		// the refresh and scroll listeners.
		listView = refreshListView.getRefreshableView();
		footerView = getLayoutInflater().inflate(R.layout.list_footer_view, null);
		footerText = (TextView) footerView.findViewById(R.id.list_footer_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.list_footer_progress);
	}

	private void bindListeners() {
		refreshListView.setOnRefreshListener(new ClientActRefreshListener(ClientActListActivity.this));
		refreshListView.setOnScrollListener(new ClientActListScrollListener(ClientActListActivity.this));
		refreshListView.setOnLastItemVisibleListener(new ClientActListLoadMoreListener(ClientActListActivity.this));
		// Only the middle slot gets a listener, used to retry; the other two are null.
		loadingLayout.setClickListeners(null, 
				new ClientActListRefreshClickListener(ClientActListActivity.this), 
				null);
		listView.setOnItemClickListener(new ClientActItemClickListener(ClientActListActivity.this));
	}

	@Override
	protected void onSwipeRight() {
		// A right swipe closes the screen, and a left swipe does nothing.
		finish();
	}

	@Override
	protected void onSwipeLeft() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recomm_list);
		// Finds and wires the views, so it must run before loadFirstPage uses them.
		initViews();
		loadFirstPage();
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
