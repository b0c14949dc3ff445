/*
 * Handles taps on the help rows. Row 0 opens feedback, but only for an enabled session with a
 * stored phone number. Row 1 opens the about screen. Row 2 starts a version check: on the first
 * tap it registers an OtaReceiver for the check's result broadcasts, and MineFragment unregisters
 * it in onDestroy.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.update.UpdateManager;
import com.ixrivo.szlife.ui.activity.AboutActivity;
import com.ixrivo.szlife.ui.activity.FeedbackActivity;

class ToolItemClickListener implements AdapterView.OnItemClickListener {
	ToolItemClickListener(MineFragment paramMineFragment) {
		this.fragment = paramMineFragment;
	}

	@Override
	public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
		Intent localIntent1 = new Intent();
		switch (paramInt) {
		case 0:
			if (SessionData.getInstance().isEnabled()) {
				// When the session is enabled but no phone number is cached, the tap does nothing:
				// there is no login prompt and no toast.
				if (CachePrefs.getInstance(fragment.activity).getUserPhoneNum() != null) {
					Intent localIntent2 = new Intent();
					localIntent2.setClass(fragment.activity, FeedbackActivity.class);
					fragment.startActivity(localIntent2);
					SessionData.getInstance().setLoading(false);
				}
			} else {
				fragment.startLogin(111);
			}
			break;
		case 1:
			Intent intent = new Intent(fragment.activity, AboutActivity.class);
			fragment.activity.startActivity(intent);
			break;
		case 2:
			// The null check registers the receiver only once, so repeated taps on the version
			// check never register a second one.
			if (fragment.updateReceiver == null) {
				IntentFilter filter = new IntentFilter();
				filter.addAction("com.ixrivo.szlife.broadcast.OTA.noUpdate");
				filter.addAction("com.ixrivo.szlife.broadcast.OTA.Checkfinish"); // 检测更新完成
				filter.addAction("com.ixrivo.szlife.broadcast.OTA.downloadFailure"); // 下载失败
				fragment.updateReceiver = new OtaReceiver(fragment);
				fragment.activity.registerReceiver(fragment.updateReceiver, filter);
			}
			UpdateManager manager = UpdateManager.getInstance(fragment.activity);
			manager.checkUpdate();
			break;
		}
	}

	final MineFragment fragment;
}
