/*
 * Handles the message AdRequestCallback sends after a banner reply: it drops any other queued
 * messages, then rebuilds the banner pager from the banners stored in the session.
 */
package com.ixrivo.szlife.ui.home;

import android.os.Handler;
import android.os.Message;

class AdRefreshHandler extends Handler {
	final BannerListFragment host;

	AdRefreshHandler(BannerListFragment host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		host.adRefreshHandler.removeCallbacksAndMessages(null);
		host.loadBannerAds();
	}
}
