/*
 * Hands launch data to a new ContentLoader bound to MainActivity, both when the request succeeds
 * and when cached content is delivered, so either source is loaded the same way with the flag
 * true.
 */
package com.ixrivo.szlife;

import com.ixrivo.szlife.model.ContentLoader;
import com.ixrivo.szlife.request.ResponseCallback;

import java.util.Date;

class LaunchDataCallback extends ResponseCallback {
    final MainActivity activity;

    LaunchDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        new ContentLoader(activity).loadContent(content, true);
    }

    @Override
    public void onCacheLoaded(String content, Date modifiedTime) {
        new ContentLoader(activity).loadContent(content, true);
    }
}
