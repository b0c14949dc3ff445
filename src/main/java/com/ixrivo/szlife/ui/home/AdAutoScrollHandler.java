/*
 * Drives the banner carousel: each message moves the ad pager forward one page and queues the next
 * tick 5 s later, but only moves while autoScroll is true. onResume queues the first tick and
 * onStop clears the queue.
 */
package com.ixrivo.szlife.ui.home;

import android.os.Handler;
import android.os.Message;

class AdAutoScrollHandler extends Handler {
    final ArticleListFragment owner;

    /**
     * 广告自动滚滚
     */
    AdAutoScrollHandler(ArticleListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // Clearing first keeps a single pending tick, so an extra message queued by onResume does
        // not double the speed.
        owner.adScrollHandler.removeCallbacksAndMessages(null);
        if (null != owner.adPager) {
            if (owner.autoScroll) {
                // The last index holds the wrap copy of the first banner; AdPageChangeListener
                // jumps from there back to index 1.
                if (owner.adPager.getCurrentItem() < owner.adPageItems.size() - 1) {
                    owner.adPager.setCurrentItem(owner.adPager.getCurrentItem() + 1, true);
                }
                owner.adScrollHandler.sendEmptyMessageDelayed(0, 5000L);
            } else {
                // While a touch holds autoScroll false the tick keeps repeating without moving, so
                // moving resumes within 5 s of release.
                owner.adScrollHandler.sendEmptyMessageDelayed(1, 5000L);
            }
        }
    }
}
