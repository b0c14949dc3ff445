/*
 * Passes the stages of one list request to BannerListFragment, tagged with the load type the
 * request was made with. onStart shows progress, cached and network replies go to handleResponse,
 * failures go to onLoadError, and onFinish clears the loading flag so the next request can start.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.request.ResponseCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.ixrivo.szlife.ui.view.LoadingState;

class ListRequestCallback extends ResponseCallback {
	final BannerListFragment host;
	private final LoadType loadMode;

	ListRequestCallback(BannerListFragment host, LoadType loadType) {
		this.host = host;
		loadMode = loadType;
	}

	@Override
	public void onStart() {
		// Only the first load switches the whole screen to the loading state; refresh and
		// load-more show progress only in the footer.
		if (loadMode == LoadType.INIT) {
			host.loadingLayout.setLoadingState(LoadingState.LOADING);
		}
		host.footerText.setText(R.string.str_footer_loading);
		host.footerProgress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure(int statusCode, String errorResponse) {
		// Steps pageIndex back by 3 when it is above 0, then reports the error for this load type.
		if (host.pageIndex > 0) {
			host.pageIndex = host.pageIndex - 3;
		}
		host.onLoadError(loadMode);
	}

	@Override
	public void onSuccess(String response, Date lastModified) {
		// The label shows month-day and 24-hour time; a reply with no date clears the label.
		if (lastModified != null) {
			SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm",
					Locale.CHINA);
			host.pullListView.getLoadingLayoutProxy().setLastUpdatedLabel(
					"更新于：" + formatter.format(lastModified));
		} else {
			host.pullListView.getLoadingLayoutProxy().setLastUpdatedLabel(null);
		}
		// Every reply is shown: the first load, a refresh and a load-more alike.
		host.handleResponse(response, loadMode);
	}

	@Override
	public void onFinish() {
		host.loading = false;
		// Only init and refresh end the pull-down animation.
		if (loadMode != LoadType.LOAD_MORE) {
			host.pullListView.onRefreshComplete();
		}
	}

	@Override
	public void onCacheLoaded(String response, Date lastModified) {
		// A cached reply is shown at once; the label changes only when the cache entry has a date.
		host.handleResponse(response, loadMode);
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		if (lastModified != null) {
			host.pullListView.getLoadingLayoutProxy().setLastUpdatedLabel(
					"更新于：" + formatter.format(lastModified));
		}
	}
}
