/*
 * Receives the QQ SDK's callbacks for ShareHelper.shareToQQ and ignores all three outcomes.
 */
package com.ixrivo.szlife.util;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQShareListener implements IUiListener {

	final ShareHelper shareHelper;
	
	QQShareListener(ShareHelper shareHelper) {
		this.shareHelper = shareHelper;
	}

	@Override
	public void onCancel() {}

	@Override
	public void onComplete(JSONObject response) {}

	@Override
	public void onError(UiError error) {}

}
