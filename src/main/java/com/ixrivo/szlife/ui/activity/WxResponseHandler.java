/*
 * Handles WeChat SDK responses to shares from the lottery page. It maps the response error code to
 * a string resource and shows it as a toast. On a successful share it calls requestDraw unless
 * CachePrefs already records a successful share. Incoming requests are ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;

/**
 * 微信分享回调事件
 * 
 */
public class WxResponseHandler implements IWXAPIEventHandler {

	final ShakeLotteryActivity activity;

	public WxResponseHandler(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			// ShareCallback sets this flag, so only shares made before that report succeeds lead
			// to requestDraw.
			if (!CachePrefs.getInstance(activity).isShareSuccess()) {
				activity.requestDraw();
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}
		Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
	}
}
