/*
 * Shows the newest public notice unless the user has dismissed it. The reply is parsed as a banner
 * list, and only its first item is used. If preferences mark that item's id as dismissed under
 * "public_notice", the panel is hidden. Otherwise its title is shown, and its link and id are
 * stored on the fragment for the open and dismiss listeners.
 */
package com.ixrivo.szlife.ui.home;

import android.view.View;

import com.ixrivo.szlife.model.BannerItem;
import com.ixrivo.szlife.model.ListResult;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.util.PrefsHelper;

import java.util.ArrayList;

class NoticeCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

    final HomeFragment owner;

    NoticeCallback(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccess(int statusCode, String responseString) {
        super.onSuccess(statusCode, responseString);
        ListResult result = JsonResponseParser.parseBannerList(responseString);
        // A reply that fails to parse, or an empty list, leaves the panel as it was.
        if (result == null) {
            return;
        }
        ArrayList<BannerItem> list = result.getList();
        if (list == null || list.size() <= 0) {
            return;
        }
        BannerItem item = list.get(0);
        int id = item.getId();
        if (PrefsHelper.getBoolean2(owner.activity,
                "public_notice", String.valueOf(id))) {
            owner.contentLayout.setVisibility(View.GONE);
        } else {
            owner.contentLayout.setVisibility(View.VISIBLE);
            String title = item.getTitle();
            owner.titleText.setText(title);
            // The link is stored in the cityName field, which OpenUrlClickListener opens in the
            // browser.
            owner.cityName = item.getLink();
            owner.selectedIndex = item.getId();
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable error, String responseString) {
        super.onFailure(statusCode, error, responseString);
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
