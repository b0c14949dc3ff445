/*
 * Handles the address tree request from the user center. On a matching message it stores the
 * parsed provinces in SessionData and then opens the province selector. Otherwise it shows a
 * toast. Every request ends by dismissing the shared wait dialog.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import java.util.ArrayList;

import com.ixrivo.szlife.model.AddressListResult;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.view.WaitDialogManager;

class UserCenterAddressCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final UserCenterActivity activity;

	UserCenterAddressCallback(UserCenterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		AddressListResult resInfo = JsonResponseParser
				.parseCategoryTree(content);
		// The provinces are used only when getMsg() equals the compared string. The list is stored
		// in SessionData before the selector opens.
		if ("".equals(resInfo.getMsg())) {
			ArrayList addressList = resInfo.getProvinces();
			SessionData sessionData = SessionData.getInstance();
			sessionData.setAddressList(addressList);
			activity.openProvinceSelector();

		} else {
			Toast.makeText(activity,  "获取地址信息失败，请稍后重试！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish() {
		// Dismisses the wait dialog in onFinish, so it closes after both success and failure.
		super.onFinish();
		WaitDialogManager.getInstance().dismiss();
	}
}
