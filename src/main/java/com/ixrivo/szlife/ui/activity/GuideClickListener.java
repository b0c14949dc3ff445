/*
 * Opens the gameplay guide in BrowserActivity when clicked, passing a fixed address and
 * is_client_activity set to true in the intent extras.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 玩法介绍
 * 
 */
class GuideClickListener implements OnClickListener {

	final ShakeLotteryActivity activity;

	GuideClickListener(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity, BrowserActivity.class);
		// The extras are stored under the keys url and is_client_activity, so BrowserActivity must
		// look them up by these exact names.
		Bundle bundle = new Bundle();
		bundle.putString("url", "http://wap.portal.example/jsp/static/2014/horse/guide.jsp");
		bundle.putBoolean("is_client_activity", true);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
