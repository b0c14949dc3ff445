package com.ixrivo.szlife.ui.home;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so it only posts message 1 and leaves view changes to the handler.
 */
class ScrollIdleTask extends TimerTask {
    final SignHistoryFragment owner;

    ScrollIdleTask(SignHistoryFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        int scrollY = owner.scrollView.getScrollY();

        // Idle means two equal readings 100 ms apart. A position of 0 never counts for the bottom
        // check, so a list resting at the top only stops the timer.
        if (owner.lastScrollY != 0 && owner.lastScrollY == scrollY) {

            // Drops pending checks so only one bottom check runs per idle.
            if (owner.handler.hasMessages(1)) {
                owner.handler.removeMessages(1);
            }

            owner.handler.sendEmptyMessage(1);
            owner.scrollTimer.cancel();
            owner.scrollTimer = null;
        } else if (owner.lastScrollY == 0 && scrollY == 0) {
            owner.scrollTimer.cancel();
            owner.scrollTimer = null;
        } else {
            owner.lastScrollY = scrollY;
        }
    }
}
