/*
 * HTTP callback for DiscoverFragment's chance request: success stores the parsed count, records
 * today's date in CachePrefs and moves on to queryRegister, while failure retries queryLottery
 * once, then records -1 and moves on.
 */
package com.ixrivo.szlife.ui.home;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixrivo.szlife.model.Option;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.util.DateUtil;

class ConfigCountCallback extends AsyncHttpResponseHandler
{
    final DiscoverFragment owner;

    @Override
    public void onFailure(Throwable throwable, String s)
    {
        super.onFailure(throwable, s);
        // lotteryCount acts as a one-retry guard: the first failure sets it to 1 and repeats the
        // lottery query, and any later failure falls through to the register query with addCode 1.
        if(owner.lotteryCount == 0)
        {
            owner.lotteryCount = 1;
            owner.queryLottery();
            return;
        } else
        {
            owner.addCode = 1;
            CachePrefs.getInstance(owner.activity).setLastAddChanceData(-1);
            owner.queryRegister();
            return;
        }
    }

    @Override
    public void onFinish()
    {
        super.onFinish();
    }

    @Override
    public void onSuccess(int i, String s)
    {
        super.onSuccess(i, s);
        Option option = JsonResponseParser.parseUserResult(s);
        if(option.getLabel().equals("C0000"))
        {
            // The chances are stored only when the label matches. addCode is set to 0 whatever the
            // label.
            i = option.getSortOrder();
            SessionData.getInstance().setDrawChances(i);
        }
        owner.addCode = 0;
        // The compact date string goes through Integer.parseInt, so a non-numeric value throws
        // NumberFormatException here and queryRegister is not reached.
        i = Integer.parseInt(DateUtil.getTodayCompact());
        CachePrefs.getInstance(owner.activity).setLastAddChanceData(i);
        owner.queryRegister();
    }

    ConfigCountCallback(DiscoverFragment discoverfragment)
    {
        super();
        owner = discoverfragment;
    }
}
