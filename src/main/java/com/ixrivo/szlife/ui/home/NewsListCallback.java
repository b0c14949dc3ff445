/*
 * Handles the menu list reply for DiscoverFragment: success marks the fragment loaded and, if the
 * reply has items, rebuilds owner.items and refreshes the adapter, while failure and finish do
 * nothing.
 */
package com.ixrivo.szlife.ui.home;

import java.util.ArrayList;
import java.util.Date;

import com.ixrivo.szlife.model.ContactInfo;
import com.ixrivo.szlife.model.SourceType;
import com.ixrivo.szlife.model.data.ItemRecord;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;

class NewsListCallback extends ResponseCallback
{
    final DiscoverFragment owner;

    @Override
    public void onFailure(int i, String s)
    {
    }

    @Override
    public void onFinish()
    {
    }

    @Override
    public void onSuccess(String s, Date date)
    {
        ArrayList list = JsonResponseParser.parseMenuResult(s).getItems();
        // loaded is set even for an empty reply, and an empty reply leaves the list as it was.
        owner.loaded = true;
        if(list.size() != 0)
        {
            // keep the three fixed entries at the top, replace the rest with the server's
            ItemRecord itemrecord = (ItemRecord)owner.items.get(0);
            ItemRecord itemrecord1 = (ItemRecord)owner.items.get(1);
            ItemRecord itemrecord2 = (ItemRecord)owner.items.get(2);
            owner.items.clear();
            owner.items.add(itemrecord);
            owner.items.add(itemrecord1);
            owner.items.add(itemrecord2);
            for(ContactInfo contactinfo : (ArrayList<ContactInfo>)list)
                owner.items.add(new ItemRecord(SourceType.SERVER, -1, contactinfo.getName(), contactinfo.getEmail(), contactinfo.getPhone()));

            owner.adapter.notifyDataSetChanged();
        }
    }

    NewsListCallback(DiscoverFragment discoverfragment)
    {
        super();
        owner = discoverfragment;
    }
}
