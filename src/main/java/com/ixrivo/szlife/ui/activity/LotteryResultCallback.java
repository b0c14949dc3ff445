package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.b.a.a.f;
import com.ixrivo.szlife.json.JsonResponseParser;

/**
 * Lottery request callback. The Throwable overload adds a long toast after the base handling.
 */
class LotteryResultCallback extends f
{
    final LotteryResultActivity activity;

    LotteryResultCallback(LotteryResultActivity lotteryresultactivity)
    {
        super();
        activity = lotteryresultactivity;
    }

    public void a(int i, String s)
    {
        super.a(i, s);
        JsonResponseParser.parseReturnCode(s).getCode().equals("C0000");
    }

    public void a(Throwable throwable, String s)
    {
        super.a(throwable, s);
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38", 1).show();
    }

    public void c()
    {
        super.c();
    }
}
