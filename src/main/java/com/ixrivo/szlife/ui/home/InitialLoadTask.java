/*
 * Starts the fragment's first list load, which onFirstShow posts 200 ms after the fragment is
 * first shown.
 */
package com.ixrivo.szlife.ui.home;

class InitialLoadTask implements Runnable {
	final BannerListFragment host;

	InitialLoadTask(BannerListFragment host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.loadData(LoadType.INIT);
	}
}
