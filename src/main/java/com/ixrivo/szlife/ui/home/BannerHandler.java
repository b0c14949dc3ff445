/*
 * Handler for the home fragment's banner: any message clears every pending message and callback on
 * the fragment's bannerHandler, then rebuilds the banner pager from session data.
 */
package com.ixrivo.szlife.ui.home;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler
{
    final HomeFragment owner;

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        owner.bannerHandler.removeCallbacksAndMessages(null);
        owner.refreshBanners();
    }

    BannerHandler(HomeFragment homefragment)
    {
        super();
        owner = homefragment;
    }
}
