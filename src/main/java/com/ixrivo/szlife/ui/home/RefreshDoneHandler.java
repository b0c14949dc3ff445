/*
 * Runs on the looper of the thread that created it and ends the video list's pull-to-refresh
 * animation on message 1; other message codes are ignored.
 */
package com.ixrivo.szlife.ui.home;

import android.os.Handler;
import android.os.Message;

class RefreshDoneHandler extends Handler {
    VideoListFragment owner;

    RefreshDoneHandler(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.refreshList.onRefreshComplete();
                break;
        }
    }
}
