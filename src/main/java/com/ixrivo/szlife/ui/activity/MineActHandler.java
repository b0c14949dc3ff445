/*
 * Handler for the activity list page. Message 1 ends the pull-to-refresh animation, and all other
 * message codes are ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Handler;
import android.os.Message;

class MineActHandler extends Handler
{
    final MineActListActivity activity;

    MineActHandler(MineActListActivity mineactlistactivity)
    {
        // The no-argument Handler constructor binds to the Looper of the thread that creates it,
        // so the activity must create this handler on the main thread.
        super();
        activity = mineactlistactivity;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        default:
            return;

        case 1:
            activity.refreshListView.onRefreshComplete();
            break;
        }
    }
}
