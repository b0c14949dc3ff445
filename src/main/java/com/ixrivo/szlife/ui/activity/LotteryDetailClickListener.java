/*
 * Handles a tap on the lottery result's detail button. A non-empty award link opens the in-app
 * browser. Without a link, the event detail page for the award item opens. In both cases the
 * lottery page is then closed.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrivo.szlife.util.AppUtils;

import java.net.MalformedURLException;
import java.net.URL;

class LotteryDetailClickListener
    implements android.view.View.OnClickListener
{
    final LotteryResultActivity activity;

    LotteryDetailClickListener(LotteryResultActivity lotteryresultactivity)
    {
        super();
        activity = lotteryresultactivity;
    }

    public void onClick(View view)
    {
        if (!AppUtils.isStringEmpty(activity.awardLink))
        {
            String s = activity.awardLink;
            if (!s.startsWith("http://") && !s.startsWith("https://"))
            {
                s = (new StringBuilder()).append("http://").append(s).toString();
            }
            try
            {
                // Only checks that the link parses. A malformed link returns early, so no page
                // opens and the lottery page stays open.
                new URL(s);
            }
            catch (MalformedURLException malformedurlexception)
            {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(activity, BrowserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", s);
            bundle.putBoolean("is_client_activity", false);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else
        {
            // The isFromLottery extra lets the detail page know where it was opened from.
            // activityId carries the awarded item's id.
            Intent intent = new Intent(activity, EventCenterDetailActivity.class);
            intent.putExtra("isFromLottery", true);
            Bundle bundle = new Bundle();
            bundle.putInt("activityId", activity.awardItemId);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        activity.closePage();
    }
}
