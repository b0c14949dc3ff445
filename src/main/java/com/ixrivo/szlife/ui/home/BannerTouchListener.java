package com.ixrivo.szlife.ui.home;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    
    final HomeFragment owner;
    
    BannerTouchListener(HomeFragment fragment) {
        owner = fragment;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Auto-scroll pauses on any touch and resumes on ACTION_UP or ACTION_CANCEL. Returning false lets the
        // pager still handle the event.
        owner.autoScroll = false;
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            owner.autoScroll = true;
        }
        return false;
    }
}
