/*
 * Opens the content behind a tapped home banner. The index picks an item from the fragment's
 * banner list. LINK and CLIENT items open the in-app browser with a checked URL, and ACTIVITY
 * items open the event detail screen. Items of other kinds do nothing.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.os.Bundle;

import com.ixrivo.szlife.model.ContentItem;
import com.ixrivo.szlife.model.ContentKind;
import com.ixrivo.szlife.ui.activity.BrowserActivity;
import com.ixrivo.szlife.ui.activity.EventCenterDetailActivity;
import com.ixrivo.szlife.ui.view.IndexChangeListener;

import java.net.MalformedURLException;
import java.net.URL;

class BannerItemClickListener implements IndexChangeListener {
    
    final HomeFragment owner;
    
    BannerItemClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onIndexChanged(int index) {
        ContentItem contentItem = (ContentItem) owner.bannerItems.get(index);
        // A null entry at the tapped index is ignored.
        if (null != contentItem) {
            if (contentItem.getCategory() == ContentKind.LINK
                    || contentItem.getCategory() == ContentKind.CLIENT) {
                String raw = contentItem.getUrl();
                // A missing or empty URL makes the tap do nothing.
                if (null == raw || raw.equals("")) {
                    return;
                }
                
                if (!raw.startsWith("http://") && !raw.startsWith("https://")) {
                    raw = "http://" + raw;
                }
                try {
                    // The URL object is built only to validate the string. A malformed address
                    // cancels the tap without any message.
                    new URL(raw);
                } catch (MalformedURLException e) {
                    return;
                }
                
                Intent intent = new Intent();
                intent.setClass(owner.getActivity(), BrowserActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", raw);
                // Tells the browser whether the page came from a CLIENT item rather than a plain
                // LINK.
                bundle.putBoolean("is_client_activity",
                        contentItem.getCategory() == ContentKind.CLIENT);
                intent.putExtras(bundle);
                owner.getActivity().startActivity(intent);
            } else if (contentItem.getCategory() == ContentKind.ACTIVITY) {
                Intent intent = new Intent(owner.getActivity(),
                    EventCenterDetailActivity.class);
                Bundle bundle = new Bundle();
                // The event id passed to the detail screen is read from the item's hits field.
                bundle.putInt("activityId", contentItem.getHits());
                intent.putExtras(bundle);
                owner.getActivity().startActivity(intent);
            }
        }
        
    }
}
