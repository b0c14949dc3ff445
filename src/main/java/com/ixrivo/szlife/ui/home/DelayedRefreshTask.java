/*
 * Ends the pull-to-refresh animation two seconds after being run.
 */
package com.ixrivo.szlife.ui.home;

class DelayedRefreshTask implements Runnable {
    final ArticleListFragment owner;

    DelayedRefreshTask(ArticleListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        try {
            // The sleep blocks whichever thread runs the task; if it is interrupted, no message is
            // sent and the refresh is not ended here.
            Thread.sleep(2000L);
            owner.stopRefreshHandler.sendEmptyMessage(1);
        } catch (InterruptedException interruptedexception) {
            interruptedexception.printStackTrace();
        }
    }
}
