/*
 * Shows one category's video list in a pull-to-refresh ListView, with a load-more footer and a
 * LoadingLayout for the loading, empty and error states. Loading starts 200 ms after onFirstShow;
 * pulling down requests a REFRESH and reaching the last row requests a LOAD_MORE. Every load goes
 * through loadData, which sends a paged request whose VideoListCallback hands the JSON to
 * handleResponse. The loading flag is set in loadData and cleared in the callback's onFinish, so
 * only one request runs at a time. The helper listener, runnable and handler classes read and
 * write this fragment's package-visible fields, such as items, adapter and the footer views.
 */
package com.ixrivo.szlife.ui.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ListResponse;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.VideoAdapter;
import com.ixrivo.szlife.ui.view.LoadingLayout;
import com.ixrivo.szlife.ui.view.LoadingState;

import java.util.ArrayList;

public class VideoListFragment extends BaseListFragment  {
	protected View contentView;
	protected PullToRefreshListView refreshList;
	protected View footerView;
	protected ProgressBar footerProgress;
	protected TextView footerText;
	protected LoadingLayout loadingLayout;
	protected ListView listView;
	
	/**
	 * The category id travels in the arguments bundle under categoryId, which the framework
	 * restores when the fragment is re-created.
	 */
	public static VideoListFragment newInstance(int categoryId) {
		VideoListFragment fragment = new VideoListFragment();
		Bundle args = new Bundle();
		args.putInt("categoryId", categoryId);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		refreshList = (PullToRefreshListView) contentView
				.findViewById(R.id.list_view);
		loadingLayout = (LoadingLayout) contentView
				.findViewById(R.id.ll_content);
		footerView = getActivity().getLayoutInflater().inflate(
				R.layout.wi_load_more_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.tv_text);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.pb_loading_more);
		footerView.setVisibility(View.GONE);
		listView = refreshList.getRefreshableView();
		// Added with isSelectable false so taps on the footer do not reach the item click
		// listener; it starts hidden, and LastItemVisibleListener shows it.
		listView.addFooterView(footerView, null, false);
		loadingLayout.setLoadingState(LoadingState.LOADING);
	}

	@Override
	public void setListeners() {
		// Called once from onCreateView, after initViews has found the views these listeners use.
		PullDownRefreshListener2 pullDownRefreshListener = new PullDownRefreshListener2(this);
		refreshList.setOnRefreshListener(pullDownRefreshListener);
		refreshList.setOnScrollListener(new ScrollFooterListener(this));
		refreshList.setOnLastItemVisibleListener(new LastItemVisibleListener(this));
		loadingLayout.setClickListeners(null, new ListRetryClickListener(this), null);
		listView.setOnItemClickListener(new VideoItemClickListener(this));
	}
	
	@Override
	public void loadData(LoadType loadType) {
		// A fragment not attached to an activity cannot build the request, so the error state is
		// shown and the flag is cleared instead.
		if (!isAdded()) {
		    onLoadError(loadType);
			loading = false;
			return;
		}
		// Ignored while a request is running; VideoListCallback.onFinish clears the flag.
		if (!loading) {
			loading = true;
			int ps = 15;
			int pn = 0;
			// Page size is 15; for LOAD_MORE the offset is the number of items already held, and 0
			// otherwise. Example: with 30 items loaded, the request has pn 30 and ps 15.
			if ((loadType == LoadType.LOAD_MORE) && (items != null)) {
				pn += items.size();
			}
			com.loopj.android.http.RequestParams task = ApiRequests
					.buildVideoList(getActivity(), pn, ps, null, "refresh",
							"time", categoryId);
			VideoListCallback listener = new VideoListCallback(this,
					loadType);
			String cacheDirName = null;
			String key = null;
			// Only first-page loads get a cache folder and a key, one key per category (category
			// 12 uses main_magazine_lst_data_12); LOAD_MORE passes null for both.
			if (loadType != LoadType.LOAD_MORE) {
				cacheDirName = "json_data_pref";
				key = "main_magazine_lst_data_" + categoryId;
			}

			HttpClient2.send("http://wap.service.example/shWordPowerConfig/newClientV1.req",
					task, new CachedJsonCallback(
							getActivity(), cacheDirName, key, true, listener));

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built once and reused; it is detached from its old parent before being returned again.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.wi_fragment_video_list,
					container, false);
			initViews();
			setListeners();
		}
		ViewGroup parent = (ViewGroup) contentView.getParent();
		if (parent != null) {
			parent.removeView(contentView);
		}
		return contentView;
	}

	/**
	 * Loaded videos. A new page replaces them on INIT or REFRESH and is appended on LOAD_MORE; the
	 * click and last-item listeners read this list.
	 */
	ArrayList items;
	@Override
	public void handleResponse(String json, LoadType loadType) {
		if (!isAdded()) {
			onLoadError(loadType);
			return;
		}
		ListResponse result = JsonResponseParser
				.parseVideosResult(json);
		if (result.getReturnCode() == 0) {
			totalCount = result.getTotal();
			ArrayList lst = result.getVideos();
			// LOAD_MORE is accepted even with an empty page; other loads need a nonzero total and
			// at least one video, or NO_RESULT is shown. Example: a REFRESH returning total 0
			// shows NO_RESULT even if rows were listed before.
			if (loadType == LoadType.LOAD_MORE
					|| (totalCount != 0 && lst.size() > 0)) {
				// Appending needs an existing adapter. Otherwise, including a LOAD_MORE before any
				// adapter exists, the page becomes the whole list with a new VideoAdapter.
				if ((adapter != null) && (loadType == LoadType.LOAD_MORE)) {
					items.addAll(lst);
					adapter.notifyDataSetChanged();
				} else {
					items = lst;
					adapter = new VideoAdapter(getActivity(), items);
					listView.setAdapter(adapter);
				}
				loadingLayout.setLoadingState(LoadingState.FINISH);
			} else {// 数据为空
				loadingLayout.setLoadingState(LoadingState.NO_RESULT);
			}
		} else {
			onLoadError(loadType);
		}
	}
	VideoAdapter adapter;
	@Override
	public void onLoadError(LoadType loadType) {
		// The ERROR state is shown only for a non-LOAD_MORE load while nothing is listed, so a
		// failed LOAD_MORE or a failure with rows on screen leaves the list visible.
		if (loadType != LoadType.LOAD_MORE && ( adapter == null || adapter.getCount() == 0)) {
			loadingLayout.setLoadingState(LoadingState.ERROR);
		}
	}

	/**
	 * 处理异步刷新成功后 listview 的返回事件
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new RefreshDoneHandler(this);

	/**
	 * 延时2秒后通知 handler 结束刷新
	 */
	Runnable refreshDelayRunnable = new RefreshDelayRunnable(this);

	@Override
	public void onResume() {
		super.onResume();
		// Redraws existing rows on resume; before the first successful load the adapter is null
		// and nothing is done.
		if(adapter != null){
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFirstShow() {
		// The first INIT load is posted on the list view to run 200 ms later rather than at once.
		refreshList.postDelayed(new DelayedLoadRunnable(this), 200);
		shouldLoad = false;
	}

}
