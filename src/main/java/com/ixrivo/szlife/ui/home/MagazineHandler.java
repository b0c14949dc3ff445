/*
 * Ends the magazine list's pull-to-refresh animation on message 1, the signal DelayedRefreshTask2
 * sends; other messages are ignored.
 */
package com.ixrivo.szlife.ui.home;

import android.os.Handler;
import android.os.Message;

class MagazineHandler extends Handler {
	final MagazineListFragment host;

	MagazineHandler(MagazineListFragment host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			host.pullListView.onRefreshComplete();
			break;
		}
	}
}
