/*
 * Switches the sign-in calendar between month mode 0 and week mode 1 on each finger-down and calls
 * syncSignIndex after the switch; any other mode value is left as it is.
 */
package com.ixrivo.szlife.ui.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * 切换月/周显示模式的监听
 */
class TouchToggleListener implements View.OnTouchListener {

    final SignInCalendarFragment owner;

    TouchToggleListener(SignInCalendarFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 0: 月视图, 1: 周视图
            if (owner.mode == 0) {
                owner.mode = 1;
                owner.syncSignIndex();
            } else if (owner.mode == 1) {
                owner.mode = 0;
                owner.syncSignIndex();
            }
        }
        // Returning false leaves the touch unconsumed, so the view still gets its normal handling.
        return false;
    }
}
