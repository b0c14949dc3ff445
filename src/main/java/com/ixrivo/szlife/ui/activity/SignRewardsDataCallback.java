/*
 * Loads sign-in rewards into SignRewardsActivity for a given LoadType. A cached response only
 * updates the last-updated label. A live response goes to handleRewardsResult with the same
 * LoadType, and any failure switches the loading layout to ERROR.
 */
package com.ixrivo.szlife.ui.activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.ui.home.LoadType;
import com.ixrivo.szlife.ui.view.LoadingState;

class SignRewardsDataCallback extends ResponseCallback {
	final SignRewardsActivity activity;
	/**
	 * Fixed for each request, so onSuccess and onFinish act on the mode the request was made with.
	 */
	private final LoadType loadMode;

	SignRewardsDataCallback(SignRewardsActivity activity, LoadType loadMode) {
		this.activity = activity;
		this.loadMode = loadMode;
	}

	@Override
	public void onStart() {
		activity.footerText.setText(R.string.loading);
	}

	@Override
	public void onFailure(int statusCode, String errorInfo) {
		activity.loadingLayout.setLoadingState(LoadingState.ERROR);
	}

	@Override
	public void onCacheLoaded(String response, Date date) {
		if (date != null) {
			// Dates are shown as MM-dd HH:mm, with no year.
			SimpleDateFormat lastTimeFormat = new SimpleDateFormat(
					"MM-dd HH:mm", Locale.CHINA);
			activity.pullList.getLoadingLayoutProxy()
					.setLastUpdatedLabel(
							"更新于：" + lastTimeFormat.format(date));
		} else {
			// A cached response with no date clears the label instead of leaving an old time.
			activity.pullList.getLoadingLayoutProxy().setLastUpdatedLabel(null);
		}

	}

	@Override
	public void onFinish() {
		// loading is cleared for every mode. pullList.onRefreshComplete() is skipped only for LOAD_MORE.
		activity.loading = false;
		/** 上拉加载更多，不需要刷新 */
		if (loadMode != LoadType.LOAD_MORE) {
			activity.pullList.onRefreshComplete();
		}
	}

	@Override
	public void onSuccess(String response, Date date) {
		activity.handleRewardsResult(response, loadMode);
		SimpleDateFormat lastTimeFormat = new SimpleDateFormat("MM-dd HH:mm",
				Locale.CHINA);
		// Unlike onCacheLoaded, a null date here keeps the previous label.
		if (date != null) {
			activity.pullList.getLoadingLayoutProxy()
					.setLastUpdatedLabel(
							"更新于：" + lastTimeFormat.format(date));
		}
	}
}
