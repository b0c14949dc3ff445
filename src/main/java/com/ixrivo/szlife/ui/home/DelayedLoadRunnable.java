/*
 * Starts the first INIT load of a VideoListFragment; onFirstShow posts it 200 ms after the page is
 * first shown.
 */
package com.ixrivo.szlife.ui.home;

class DelayedLoadRunnable implements Runnable {
    VideoListFragment owner;

    DelayedLoadRunnable(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadData(LoadType.INIT);
    }
}
