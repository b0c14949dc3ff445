/*
 * A timer task that, each time it runs, posts a what == 1 message to the given handler. The work
 * it triggers, CommentInputHandler cancelling countdownTimer, therefore happens on that handler's
 * thread rather than the timer thread.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

class CommentInputTimerTask extends TimerTask {
    final CommentInputActivity activity;
    private final Handler handler;

    CommentInputTimerTask(final CommentInputActivity activity,
            final Handler handler) {
        super();
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        final Message msg = new Message();
        msg.what = 1;
        handler.sendMessage(msg);
    }
}
