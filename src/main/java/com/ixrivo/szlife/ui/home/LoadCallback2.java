/*
 * Applies one list request's lifecycle to ArticleListFragment's UI, for the load type fixed at
 * construction. onStart shows the loading indicator, onCacheLoaded and onSuccess pass the JSON to
 * handleResponse and update the last-updated label, onFailure picks the error display, and
 * onFinish releases the fragment's loading flag.
 */
package com.ixrivo.szlife.ui.home;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.ui.view.LoadingState;

class LoadCallback2 extends ResponseCallback {
	final ArticleListFragment owner;
	private final LoadType loadType;

	LoadCallback2(ArticleListFragment fragment, LoadType pLoadType) {
		owner = fragment;
		loadType = pLoadType;
	}

	/** 开始 */
	@Override
	public void onStart() {
		if (LoadType.INIT == loadType) {
			// 显示主页面默认加载状态
			owner.loadingLayout.setLoadingState(LoadingState.LOADING);
		}
		if (loadType == LoadType.LOAD_MORE) {
			// 显示加载更多状态
			owner.footerText.setText(R.string.more_loading);
			owner.footerProgress.setVisibility(View.VISIBLE);
		} else {
			// 初始加载事删除底部view
			owner.footerView.setVisibility(View.GONE);
		}
	}

	/** 错误 */
	@Override
	public void onFailure(int i, String s) {
		// onLoadError runs first; it already shows ERROR for a failed first load with no rows.
		owner.onLoadError(loadType);
		// 加载错误时若是加载更多，则提示错误，手动点击重试。其他请求，则另加载错误视图
		if (null != owner.adapter && loadType == LoadType.LOAD_MORE) {
			owner.refreshListView.onRefreshComplete();
			owner.footerProgress.setVisibility(View.GONE);
			// A failed load-more shows the same end-of-list text as a completed list, with no
			// spinner.
			owner.footerText.setText(R.string.more_no_more);
		} else {
			owner.loadingLayout.setVisibility(View.VISIBLE);
			// Codes 102 and 66 show NO_RESULT instead of ERROR; this branch also covers a
			// load-more that failed before any adapter existed.
			if (i == 102 || i == 66) {
				owner.loadingLayout.setLoadingState(LoadingState.NO_RESULT);
			} else {
				owner.loadingLayout.setLoadingState(LoadingState.ERROR);
			}
		}
	}

	/** 缓存：仅初始加载时显示 */
	@Override
	public void onCacheLoaded(String s, Date date) {
		// A null date clears the label instead of keeping an old one.
		if (date != null) {
			// The label shows month-day hour:minute.
			SimpleDateFormat dateformat = new SimpleDateFormat("MM-dd HH:mm",
					Locale.CHINA);
			owner.refreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("更新于："
					+ dateformat.format(date));
		} else {
			owner.refreshListView.getLoadingLayoutProxy().setLastUpdatedLabel(null);
		}
		// Cached data is shown only for INIT; a REFRESH waits for fresh data.
		if (LoadType.INIT == loadType) {
			owner.handleResponse(s, loadType);
		}
	}

	/** 完成 */
	@Override
	public void onFinish() {
		// Clearing loading lets the next loadData call send a request; the refresh header is
		// closed for INIT and REFRESH, while load-more only uses the footer.
		owner.loading = false;
		// 若是初始加载或刷新，则需要停止加载
		if (loadType != LoadType.LOAD_MORE) {
			owner.refreshListView.onRefreshComplete();
		}
	}

	/** 成功 */
	@Override
	public void onSuccess(String s, Date date) {
		owner.handleResponse(s, loadType);
		SimpleDateFormat dateformat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		// Unlike the cache path, a null date leaves the existing label as it is.
		if (date != null) {
			owner.refreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("更新于："
					+ dateformat.format(date));
		}
	}
}
