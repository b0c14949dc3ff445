/*
 * Passes the lottery list response to DiscoverFragment.saveLotteryList both when a cached copy is
 * loaded and when the request succeeds, so one request may save it twice; start, failure and
 * finish do nothing.
 */
package com.ixrivo.szlife.ui.home;

import java.util.Date;

import com.ixrivo.szlife.request.ResponseCallback;

class RefreshCallback extends ResponseCallback
{
    final DiscoverFragment owner;

    @Override
    public void onCacheLoaded(String s, Date date)
    {
        owner.saveLotteryList(s);
    }

    @Override
    public void onFailure(int i, String s)
    {
    }

    @Override
    public void onFinish()
    {
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onSuccess(String s, Date date)
    {
        owner.saveLotteryList(s);
    }

    RefreshCallback(DiscoverFragment discoverfragment)
    {
        super();
        owner = discoverfragment;
    }
}
