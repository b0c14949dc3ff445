/*
 * HTTP callback for DiscoverFragment's left-chances request: success sets queryCode from the
 * return code, sends the register broadcast and loads the main list, while failure retries
 * queryRegister until retryCount reaches 2, then sets queryCode to 1 and broadcasts.
 */
package com.ixrivo.szlife.ui.home;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixrivo.szlife.model.Banner;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.json.JsonResponseParser;

class ConfigResponseHandler extends AsyncHttpResponseHandler
{
    final DiscoverFragment owner;

    @Override
    public void onFailure(Throwable throwable, String s)
    {
        super.onFailure(throwable, s);
        // If retryCount starts at 0, failures take it to 1 and then 2 with a retry each, so three
        // attempts are made before giving up. On this failure path loadMainList is not called, and
        // a retryCount above 2 does nothing.
        if(owner.retryCount == 2)
        {
            owner.queryCode = 1;
            owner.sendRegisterBroadcast();
        } else
        if(owner.retryCount < 2)
        {
            DiscoverFragment discoverfragment = owner;
            discoverfragment.retryCount = discoverfragment.retryCount + 1;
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
        Banner banner = JsonResponseParser.parseLeftChances(s);
        // The id is stored as the lottery chances only when this field equals "C0000". Either way the
        // broadcast and the main list load follow.
        if(banner.getReturnCode().equals("C0000"))
        {
            i = banner.getLeftActivityChances();
            SessionData.getInstance().setDrawChances(i);
            owner.queryCode = 0;
        } else
        {
            owner.queryCode = 1;
        }
        owner.sendRegisterBroadcast();
        owner.loadMainList();
    }

    ConfigResponseHandler(DiscoverFragment discoverfragment)
    {
        super();
        owner = discoverfragment;
    }
}
