/*
 * Receives the responses for the first picture load, from the cache or the network, and passes
 * them to PicListFragment.renderData with the load type it was built with. On success it also
 * stores the current time, which the fragment reads later for the "updated at" label.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;
import android.widget.Toast;

import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.util.PrefsHelper;

class PicInitCallback extends ResponseCallback {

	PicInitCallback(PicListFragment paramGiftDetailFragment, LoadType2 paramLoadType) {
		this.fragment = paramGiftDetailFragment;
		this.loadType = paramLoadType;
	}

	// 发生错误时的回调
	@Override
	public void onFailure(int paramInt, String paramString) {
		// With nothing shown yet, a failure replaces the list with the error state of the loading
		// layout, whose retry button triggers a refresh. If items are already shown, a failure
		// only ends the refresh and shows a toast.
		if (fragment.adapter.getCount() == 0) {
			fragment.loadingLayout.setVisibility(View.VISIBLE);
			fragment.loadingLayout.setLoadingState(LoadingState.ERROR);
			fragment.listView.setVisibility(View.GONE);
		} else {
			fragment.listView.stopRefresh();
			if (fragment.activity != null) {
				Toast.makeText(fragment.activity, "无法连接网络", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onSuccess(String paramString) {

		fragment.renderData(paramString, loadType);

		// The timestamp is written only after a network success, not after a cache hit, so the
		// label shows the last real fetch.
		PrefsHelper.putLong2(fragment.activity, "yanruyu_prename_last_updated", "yanruyu", System.currentTimeMillis());
	}

	@Override
	public void onCacheLoaded(String paramString) {
		fragment.renderData(paramString, loadType);
	}

	final PicListFragment fragment;
	private final LoadType2 loadType;
}
