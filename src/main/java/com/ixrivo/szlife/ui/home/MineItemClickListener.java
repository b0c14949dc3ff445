/*
 * Handles taps on the three account rows: favourites, comments and the rewards record. Each row
 * opens its activity only when the session is enabled; otherwise it starts the login flow with
 * request code 111. The switch cases follow the order in which MineFragment.loadMenus adds these
 * entries.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.activity.MineActListActivity;
import com.ixrivo.szlife.ui.activity.MineRewardsRecodeActivity;
import com.ixrivo.szlife.ui.activity.MyCommentsListActivity;

class MineItemClickListener implements AdapterView.OnItemClickListener {
	MineItemClickListener(MineFragment paramMineFragment) {
		this.fragment = paramMineFragment;
	}

	@Override
	public void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
		Intent oneIntent = new Intent();
		// Positions beyond 2 fall through the switch, and nothing happens.
		switch (paramInt) {
		case 0:
			if (SessionData.getInstance().isEnabled()) {
				Intent localIntent1 = new Intent(fragment.activity, MineActListActivity.class);
				fragment.startActivity(localIntent1);
			} else {
				fragment.startLogin(111);
			}
			break;
		case 1:
			if (SessionData.getInstance().isEnabled()) {
				Intent localIntent1 = new Intent(fragment.activity, MyCommentsListActivity.class);
				fragment.startActivity(localIntent1);
			} else {
				fragment.startLogin(111);
			}
			break;
		case 2:
			if (SessionData.getInstance().isEnabled()) {
				Intent localIntent1 = new Intent(fragment.activity, MineRewardsRecodeActivity.class);
				fragment.startActivity(localIntent1);
			} else {
				fragment.startLogin(111);
			}
			break;
		}
	}

	final MineFragment fragment;
}
