/*
 * Handler that refreshes the cache list when message 1 arrives, the message CacheSizeRunnable
 * sends after writing the size label; other messages are ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Handler;
import android.os.Message;

class SettingHandler extends Handler {
    final SettingActivity activity;

    SettingHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.cacheAdapter.notifyDataSetChanged();
        }
    }
}
