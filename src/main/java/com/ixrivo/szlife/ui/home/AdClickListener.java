/*
 * Opens the destination of a tapped banner. The index comes from the pager's single-click callback
 * and is looked up in the padded adPageItems list, so the wrap copies lead to the same items as
 * the real pages. LINK and CLIENT banners open BrowserActivity with their URL, ACTIVITY banners
 * open EventCenterDetailActivity, and any other category does nothing.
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

class AdClickListener implements IndexChangeListener {
    final ArticleListFragment owner;

    AdClickListener(ArticleListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onIndexChanged(int i) {
        ContentItem item = (ContentItem) owner.adPageItems.get(i);
        if (item != null) {
            if (item.getCategory() == ContentKind.LINK || item.getCategory() == ContentKind.CLIENT) {
                String link = item.getUrl();
                // A null or empty URL opens nothing.
                if (link != null && !link.equals("")) {
                    if (!link.startsWith("http://") && !link.startsWith("https://"))
                        link = (new StringBuilder("http://")).append(link).toString();
                    // Building a URL only validates the string; a malformed link returns without
                    // opening anything.
                    try {
                        new URL(link);
                    } catch (MalformedURLException e) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(owner.getActivity(), BrowserActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", link);
                    // The browser is told it shows a client page only for CLIENT banners.
                    bundle.putBoolean("is_client_activity", item.getCategory() == ContentKind.CLIENT);
                    intent.putExtras(bundle);
                    owner.getActivity().startActivity(intent);
                }
            } else if (item.getCategory() == ContentKind.ACTIVITY) {
                Intent intent = new Intent(owner.getActivity(), EventCenterDetailActivity.class);
                Bundle bundle = new Bundle();
                // The item's hits value is what is passed as the activity id.
                bundle.putInt("activityId", item.getHits());
                intent.putExtras(bundle);
                owner.getActivity().startActivity(intent);
            }
        }
    }
}
