/*
 * Sleeps 2 s on whichever thread runs it, then sends message 1 to magazineHandler, which ends the
 * pull-to-refresh animation.
 */
package com.ixrivo.szlife.ui.home;

class DelayedRefreshTask2 implements Runnable {
	final MagazineListFragment host;

	DelayedRefreshTask2(MagazineListFragment host) {
		this.host = host;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000L);
			host.magazineHandler.sendEmptyMessage(1);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
