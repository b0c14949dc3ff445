/*
 * Subclasses override only the hooks they need; the dated forms of onCacheLoaded and onSuccess
 * fall through to the undated ones, so overriding either form works.
 */
package com.ixrivo.szlife.request;

import java.util.Date;

/**
 * The hooks of one request, all no-ops: start, the cached body replayed before the request, the
 * fresh body with its time, a failure with its status code or REST result code, and the end.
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

    /** A REST reply whose resultCode is not C0000; handed on as a reply unless overridden. */
    public void onFailure(String resultCode, String content) {
        // With no override, a REST failure ends on the success path stamped with the current time,
        // so a callback that only overrides onSuccess still gets the body.
        onSuccess(content, new Date());
    }

    public void onFinish() {
    }
}
