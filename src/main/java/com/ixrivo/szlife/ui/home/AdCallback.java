/*
 * Configures the three home-screen entry tiles from a menu reply. On success, each parsed contact
 * record is matched by its email field against three fixed labels. The record's company text and
 * name, used as an image URI, then fill the matching tile's text and icon. onFinish then starts
 * the fragment's home-config request, so the two requests run one after the other.
 */
package com.ixrivo.szlife.ui.home;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.model.ContactInfo;
import com.ixrivo.szlife.model.ItemListResult3;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.request.ResponseCallback;
import com.ixrivo.szlife.json.JsonResponseParser;

import java.util.ArrayList;
import java.util.Date;

class AdCallback extends ResponseCallback  {

    final HomeFragment owner;
    
    AdCallback(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onFinish() {
        owner.requestHomeConfig();
    }
    
    /**
     * Failures are swallowed, and the tiles keep whatever they already show.
     */
    @Override
    public void onFailure(int errorCode, final String errorMessage) {
        // do nothing
    }
    
    @Override
    public void onSuccess(String responseString, Date date) {
        ItemListResult3 result = JsonResponseParser.parseMenuResult(responseString);
        ArrayList con = result.getItems();
        // Records with any other label are skipped. If two records carry the same label, the later
        // one overwrites that tile.
        for (ContactInfo ct : (ArrayList<ContactInfo>)con) {
            String jf = ct.getEmail();
            String desc = ct.getCompany();
            String icon = ct.getName();
            if (jf.equals("移动惠")) {
                owner.entryText1.setText(desc);
                ImageLoader.getInstance().displayImage(icon, owner.entryIcon1,
                        SessionData.getInstance().getImageOptions());
            } else if (jf.equals("惠生活")) {
                owner.entryText2.setText(desc);
                ImageLoader.getInstance().displayImage(icon, owner.entryIcon2,
                        SessionData.getInstance().getImageOptions());
            } else if (jf.equals("会员专享")) {
                owner.entryText3.setText(desc);
                ImageLoader.getInstance().displayImage(icon, owner.entryIcon3,
                        SessionData.getInstance().getImageOptions());
            }
        }
    }
}
