/*
 * Receives the what == 1 message posted by CommentInputTimerTask and cancels the activity's
 * countdownTimer on the thread this handler was created on.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Handler;
import android.os.Message;

class CommentInputHandler extends Handler {
    final CommentInputActivity activity;

    CommentInputHandler(final CommentInputActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        if (msg.what == 1) {
            activity.countdownTimer.cancel();
        }
    }
}
