/*
 * On finger lift it starts the scroll-idle poll unless one is already running; in filtered mode it
 * instead cancels any running poll. Other touch actions are ignored.
 */
package com.ixrivo.szlife.ui.home;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final SignHistoryFragment owner;

    ScrollTouchListener(SignHistoryFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (owner.stopped) {
                    if (owner.scrollTimer != null) {
                        owner.scrollTimer.cancel();
                        owner.scrollTimer = null;
                    }
                } else {
                    if (owner.scrollTimer == null) {
                        owner.startScrollWatch();
                    }
                }
                break;
            default:
                break;
        }

        // Returning false leaves the event to the scroll view, so scrolling itself still works.
        return false;
    }
}
