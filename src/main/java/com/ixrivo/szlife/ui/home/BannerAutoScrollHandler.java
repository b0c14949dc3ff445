/*
 * Advances the banner pager one page every 5000 ms while auto-scroll is enabled, posting itself
 * again each time; onResume starts the chain and onStop clears it.
 */
package com.ixrivo.szlife.ui.home;

import android.os.Handler;
import android.os.Message;

class BannerAutoScrollHandler extends Handler {
	final BannerListFragment host;

	BannerAutoScrollHandler(BannerListFragment host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		// Clears queued messages first so only one pending tick exists at a time.
		host.autoScrollHandler.removeCallbacksAndMessages(null);
		if (host.bannerPager != null) {
			if (host.autoScrollEnabled) {
				// Never steps past the last index; the page-change listener moves the pager off
				// the end copy.
				if (host.bannerPager.getCurrentItem() < host.loopList
						.size() - 1) {
					host.bannerPager.setCurrentItem(
							host.bannerPager.getCurrentItem() + 1, true);
				}
				host.autoScrollHandler.sendEmptyMessageDelayed(0, 5000L);
			} else {
				// While a touch has paused scrolling, the timer is still set again, so scrolling
				// resumes once autoScrollEnabled is true.
				host.autoScrollHandler.sendEmptyMessageDelayed(1, 5000L);
			}
		}
	}
}
