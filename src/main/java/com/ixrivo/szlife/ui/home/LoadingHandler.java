/*
 * Ends the list's pull-to-refresh animation when it receives message 1 from DelayedRefreshTask and
 * ignores all other message codes; it runs on the looper of the thread that built the fragment.
 */
package com.ixrivo.szlife.ui.home;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
    final ArticleListFragment owner;

    LoadingHandler(ArticleListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        default:
            break;

        case 1:
            owner.refreshListView.onRefreshComplete();
            break;
        }
    }
}
