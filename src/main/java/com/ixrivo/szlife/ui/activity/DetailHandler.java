/*
 * Runs on the handler's looper and asks the event-detail activity to load its praise count again
 * when message code 0 arrives. Other codes cause no further action.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 详情页面处理器
 */
class DetailHandler extends Handler {

    /*
     * (非 Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 0 is the message that PraiseCountCallback sends after a praise count fails to load.
        if (msg.what == 0) {
            activity.loadPraiseCount();
        }
    }

    DetailHandler(EventCenterDetailActivity activity) {
        this.activity = activity;
    }

    final EventCenterDetailActivity activity;
}
