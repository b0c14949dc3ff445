/*
 * Fills the home entry grid from a menu reply. Failures leave the grid unchanged, and onFinish
 * starts the fragment's second word-power request, chaining the home requests.
 */
package com.ixrivo.szlife.ui.home;

import com.ixrivo.szlife.model.ContactInfo;
import com.ixrivo.szlife.model.ItemListResult3;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.ImageTextListAdapter;

import java.util.ArrayList;
import java.util.Date;

class ListCallback extends ResponseCallback  {
    
    final HomeFragment owner;
    
    ListCallback(HomeFragment fragment) {
        owner = fragment;
    }
    
    @Override
    public void onFinish() {
        owner.requestWordPowerSecond();
    }
    
    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        // do nothing
    }
    
    @Override
    public void onSuccess(String responseString, Date date) {
        // The grid is filled from the reply. The owner filters the contacts first, and the list
        // and adapter are rebuilt on every call.
        ItemListResult3 result = JsonResponseParser.parseMenuResult(responseString);
        // The grid shows items in exactly the order the owner's method returns.
        ArrayList con = owner.moveFirstItemToTop(result.getItems());
        // The new list replaces the old one, so a repeated reply never adds items to earlier ones.
        owner.adItems = new ArrayList<ContactInfo>();
        for (ContactInfo item : (ArrayList<ContactInfo>)con) {
            owner.adItems.add(item);
        }
        // Setting a new adapter also drops the grid's link to the previous list and adapter.
        owner.gridAdapter = new ImageTextListAdapter(owner.activity, owner.adItems);
        owner.entryGrid.setAdapter(owner.gridAdapter);
    }
}
