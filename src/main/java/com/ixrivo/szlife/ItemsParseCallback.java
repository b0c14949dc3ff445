/*
 * Pulls the Items value out of the ad reply by text positions and stores it in SessionData as
 * channel paths; if either marker is missing, nothing is stored. Every space is removed, including
 * any inside values.
 */
package com.ixrivo.szlife;

import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.util.StringConverter;

class ItemsParseCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
    final AdLoadHandler handler;

    ItemsParseCallback(AdLoadHandler adLoadHandler) {
        this.handler = adLoadHandler;

    }

    @Override
    public void onSuccess(String content) {
        String decoded = StringConverter.unescapeUnicode(content);
        // Remove spaces and trim
        String trimmed = decoded.replace(" ", "").trim();
        String startKey = "Items";
        int startIdx = trimmed.indexOf(startKey);
        int endIdx = trimmed.indexOf("Total");
        if (startIdx < 0 || endIdx < 0) {
            return;
        }
        // From past "Items" (5 chars) plus 2 more characters to 2 characters before "Total"
        String items = trimmed.substring(startIdx + startKey.length() + 2, endIdx - 2);
        SessionData.getInstance().setChannelPaths(items);
    }
}
