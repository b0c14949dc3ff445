/*
 * Waits 2 seconds, then posts message 1 to the activity's handler, which ends the pull-to-refresh
 * animation.
 */
package com.ixrivo.szlife.ui.activity;

class MineActDelayRunnable
    implements Runnable
{
    final MineActListActivity activity;

    MineActDelayRunnable(MineActListActivity mineactlistactivity)
    {
        super();
        activity = mineactlistactivity;
    }

    public void run()
    {
        try
        {
            // Sleeps on whichever thread runs it, so it must run off the main thread to avoid
            // freezing the UI.
            Thread.sleep(2000L);
            activity.handler.sendEmptyMessage(1);
        }
        catch (InterruptedException interruptedexception)
        {
            interruptedexception.printStackTrace();
        }
    }
}
