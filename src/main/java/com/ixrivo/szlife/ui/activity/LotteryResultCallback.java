/*
 * Response handler for the lottery request. On success it parses the return code by comparing it
 * with a fixed code, without acting on the result. On failure it shows a long toast with a fixed
 * network message.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixrivo.szlife.json.JsonResponseParser;

class LotteryResultCallback extends AsyncHttpResponseHandler
{
    final LotteryResultActivity activity;

    LotteryResultCallback(LotteryResultActivity lotteryresultactivity)
    {
        super();
        activity = lotteryresultactivity;
    }

    public void onSuccess(int i, String s)
    {
        super.onSuccess(i, s);
        JsonResponseParser.parseReturnCode(s).getValue().equals("C0000");
    }

    public void onFailure(Throwable throwable, String s)
    {
        super.onFailure(throwable, s);
        // Toast duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(activity, "\u7F51\u7EDC\u5F02\u5E38", 1).show();
    }

    public void onFinish()
    {
        super.onFinish();
    }
}
