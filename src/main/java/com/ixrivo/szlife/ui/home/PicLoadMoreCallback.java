/*
 * Handles the response for the next page of pictures. On success it appends the page through
 * renderData. On failure it only ends the load-more footer and shows a toast, so the items already
 * shown stay in place. It has no cache handler and stores no update time.
 */
package com.ixrivo.szlife.ui.home;

import android.widget.Toast;

import com.ixrivo.szlife.request.ResponseCallback;

class PicLoadMoreCallback extends ResponseCallback {

	PicLoadMoreCallback(PicListFragment paramGiftDetailFragment, LoadType2 paramLoadType) {
		this.fragment = paramGiftDetailFragment;
		this.loadType = paramLoadType;
	}

	// 发生错误时的回调
	@Override
	public void onFailure(int paramInt, String paramString) {
		fragment.listView.stopLoadMore();
		Toast.makeText(fragment.activity, "无法连接网络", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(String paramString) {
		fragment.renderData(paramString, loadType);
	}

	final PicListFragment fragment;
	private final LoadType2 loadType;
}
