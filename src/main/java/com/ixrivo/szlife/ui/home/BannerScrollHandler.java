/*
 * Drives banner auto-scroll. Each message advances the pager by one page while autoScroll is on
 * and schedules the next tick 5 seconds later. While autoScroll is off, it keeps checking every 5
 * seconds.
 */
package com.ixrivo.szlife.ui.home;

import android.os.Handler;
import android.os.Message;

class BannerScrollHandler extends Handler {
    
    final HomeFragment owner;
    
    BannerScrollHandler(HomeFragment fragment) {
        owner = fragment;
    }
    
    @Override
    public void handleMessage(Message msg) {
        // Pending messages are cleared first, so at most one tick stays scheduled and repeated
        // sends cannot speed up the scrolling.
        owner.autoScrollHandler.removeCallbacksAndMessages(null);
        // With no pager, no new tick is scheduled, and the loop stops.
        if (owner.adPager != null) {
            if (owner.autoScroll) {
                // Advancing stops at the last page; BannerPageChangeListener wraps it back to page
                // 1.
                if (owner.adPager.getCurrentItem() < (owner.bannerItems.size() - 1)) {
                    owner.adPager.setCurrentItem(owner.adPager.getCurrentItem() + 1, true);
                }
                owner.autoScrollHandler.sendEmptyMessageDelayed(0, 5000);
            } else  {
                owner.autoScrollHandler.sendEmptyMessageDelayed(1, 5000);
            }
        }
    }
}
