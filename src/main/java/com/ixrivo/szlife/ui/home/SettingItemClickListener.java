/*
 * Opens SettingActivity for a tap on any row; the settings list holds a single entry. The activity
 * is started from the host activity rather than from the fragment.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.ui.activity.SettingActivity;

class SettingItemClickListener implements AdapterView.OnItemClickListener {
	SettingItemClickListener(MineFragment paramMineFragment) {
		this.fragment = paramMineFragment;
	}

	@Override
	public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
		Intent intent = new Intent(fragment.activity, SettingActivity.class);
		fragment.activity.startActivity(intent);
	}

	final MineFragment fragment;
}
