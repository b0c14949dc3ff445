/*
 * Waits 2 seconds on the thread that runs it, then sends message 1, which RefreshDoneHandler turns
 * into the end of the pull animation. Run on the main thread, the sleep would freeze the UI.
 */
package com.ixrivo.szlife.ui.home;

class RefreshDelayRunnable implements Runnable {
    VideoListFragment owner;

    RefreshDelayRunnable(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            owner.handler.sendEmptyMessage(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
