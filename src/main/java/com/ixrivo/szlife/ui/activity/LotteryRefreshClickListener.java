/*
 * Click handler that closes the lottery result page and does nothing else, so the refresh button
 * behaves like a close button.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class LotteryRefreshClickListener
    implements android.view.View.OnClickListener
{
    final LotteryResultActivity activity;

    LotteryRefreshClickListener(LotteryResultActivity lotteryresultactivity)
    {
        super();
        activity = lotteryresultactivity;
    }

    public void onClick(View view)
    {
        activity.closePage();
    }
}
