package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import java.util.ArrayList;

import com.ixrivo.szlife.model.AddressListResult;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.view.WaitDialogManager;

class UserCenterAddressCallback extends com.b.a.a.f {

	final UserCenterActivity activity;

	UserCenterAddressCallback(UserCenterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a(int statusCode, String content) {
		super.a(statusCode, content);
		AddressListResult resInfo = JsonResponseParser
				.parseCategoryTree(content);
		if ("".equals(resInfo.getMessage())) {
			ArrayList addressList = resInfo.getAddressList();
			SessionData sessionData = SessionData.getInstance();
			sessionData.setRegionList(addressList);
			activity.openProvinceSelector();

		} else {
			Toast.makeText(activity,  "获取地址信息失败，请稍后重试！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void a(Throwable error, String content) {
		super.a(error, content);
		Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void c() {
		super.c();
		WaitDialogManager.getInstance().dismiss();
	}
}
