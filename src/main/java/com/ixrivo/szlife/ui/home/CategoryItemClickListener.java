/*
 * Handles taps on HomeFragment's category grid: the entry at the tapped position either opens the
 * all-news screen or opens its URL in BrowserActivity.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.ContactInfo;
import com.ixrivo.szlife.ui.activity.AllNewsFragmentActivity;
import com.ixrivo.szlife.ui.activity.BrowserActivity;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment owner;

    CategoryItemClickListener(HomeFragment homefragment) {
        owner = homefragment;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Position indexes adItems directly, with no offset.
        ContactInfo contactinfo = (ContactInfo) owner.adItems.get(position);
        // An entry whose email field equals the fixed label opens AllNewsFragmentActivity; since
        // the literal is the receiver, a null email simply fails the match.
        if ("看资讯".equals(contactinfo.getEmail())) {
            owner.startActivity(new Intent(owner.activity, AllNewsFragmentActivity.class));
        } else {
            // For other entries the phone field carries the URL, passed on without adding a
            // scheme.
            String s = contactinfo.getPhone();
            Intent intent = new Intent();
            intent.setClass(owner.activity, BrowserActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", s);
            intent.putExtras(bundle);
            owner.startActivity(intent);
        }
    }
}
