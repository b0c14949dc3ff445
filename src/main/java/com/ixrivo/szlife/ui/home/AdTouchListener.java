package com.ixrivo.szlife.ui.home;

import android.view.MotionEvent;
import android.view.View;

class AdTouchListener implements View.OnTouchListener {
    final ArticleListFragment owner;

    AdTouchListener(ArticleListFragment fragment) {
        owner = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Any touch pauses auto-scroll and ACTION_UP (1) or ACTION_CANCEL (3) resumes it;
        // returning false leaves the touch to the pager.
        owner.autoScroll = false;
        if (motionevent.getAction() == 1 || motionevent.getAction() == 3)
            owner.autoScroll = true;
        return false;
    }
}
