/*
 * HTTP handler for reporting a share. On success it records in CachePrefs that the share succeeded
 * and reloads the records. On failure it only shows a retry toast.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;

/**
 * 分享回调
 * 
 */
class ShareCallback extends AsyncHttpResponseHandler {

	final ShakeLotteryActivity activity;

	ShareCallback(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, String result) {
		super.onSuccess(statusCode, result);
		// WxResponseHandler reads this flag, so once it is set, later successful WeChat shares no
		// longer call requestDraw.
		CachePrefs.getInstance(activity).setShareSuccess(true);
		activity.loadRecords();
	}

	@Override
	public void onFailure(Throwable error, String result) {
		super.onFailure(error, result);
		Toast.makeText(activity, "网络异常，请稍后尝试重新分享...",
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
