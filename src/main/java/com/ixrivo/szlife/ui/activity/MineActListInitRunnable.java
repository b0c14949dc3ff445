/*
 * Runnable that starts the activity list's first page request by calling requestPage with
 * LoadType.INIT when run.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.ui.home.LoadType;

class MineActListInitRunnable implements Runnable {
    final MineActListActivity activity;

    MineActListInitRunnable(MineActListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestPage(LoadType.INIT);
    }
}
