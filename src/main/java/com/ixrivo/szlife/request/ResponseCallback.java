package com.ixrivo.szlife.request;

import java.util.Date;

/**
 * The hooks of one request, all no-ops: start, the cached body replayed before the request, the
 * fresh body with its time, a failure with its status code, and the end.
 */
public abstract class ResponseCallback {

    public void onStart() {
    }

    public void onCacheLoaded(String content, Date date) {
        onCacheLoaded(content);
    }

    public void onCacheLoaded(String content) {
    }

    public void onSuccess(String content, Date date) {
        onSuccess(content);
    }

    public void onSuccess(String content) {
    }

    public void onFailure(int statusCode, String content) {
    }

    public void onFinish() {
    }
}
