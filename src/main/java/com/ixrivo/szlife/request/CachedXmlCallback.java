/*
 * Keeps the caching and replay of CachedJsonCallback as they are and only loosens its two body
 * checks, so any XML body that is not null passes both of them.
 */
package com.ixrivo.szlife.request;

import android.content.Context;

/** CachedJsonCallback for XML replies: every body is taken and kept, with no code to check. */
public class CachedXmlCallback extends CachedJsonCallback {

    public CachedXmlCallback(Context context, String prefFile, String key, boolean replay, ResponseCallback callback) {
        super(context, prefFile, key, replay, callback);
    }

    @Override
    boolean isValid(String content) {
        return content != null;
    }

    @Override
    boolean succeeded(String content) {
        return true;
    }
}
