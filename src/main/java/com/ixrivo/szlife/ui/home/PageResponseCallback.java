/*
 * Receives one page request for SignHistoryFragment. It shows progress in the footer on start,
 * hands parsed content to handleResponse, and clears the loading flag on finish so the next
 * loadPage goes ahead.
 */
package com.ixrivo.szlife.ui.home;

import java.util.Date;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.ui.view.LoadingState;

class PageResponseCallback extends ResponseCallback {
	final SignHistoryFragment owner;
	private final LoadType3 loadType;

	PageResponseCallback(final SignHistoryFragment owner,
			final LoadType3 loadType) {
		super();
		this.owner = owner;
		this.loadType = loadType;
	}

	@Override
	public void onStart() {
		owner.footerText.setText(R.string.load_list_on_load_msg);
		owner.footerProgress.setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(String content, Date cached) {
		owner.handleResponse(content, loadType);
	}

	@Override
	public void onFinish() {
		owner.loading = false;
	}

	@Override
	public void onFailure(int errNo, String result) {
		// A failed load-more with rows already shown ends paging with the end-of-list footer.
		// Otherwise the whole view shows no-result for codes 102 and 66 and the error state for
		// anything else.
		if (owner.pageAdapter != null && loadType == LoadType3.LOAD_MORE) {
			owner.footerProgress.setVisibility(View.GONE);
			owner.footerText.setText(R.string.end_of_list);
			owner.loadingLayout.setLoadingState(LoadingState.FINISH);
		} else {
			if (errNo == 102 || errNo == 66) {
				owner.loadingLayout.setLoadingState(LoadingState.NO_RESULT);
			} else {
				owner.loadingLayout.setLoadingState(LoadingState.ERROR);
			}
		}
	}
}
