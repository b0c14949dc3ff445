/*
 * A response handler whose success and failure methods only call the library defaults, so the
 * responses it receives change no screen state.
 */
package com.ixrivo.szlife.ui.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * 空回调，占位
 */
class EmptyCallback extends AsyncHttpResponseHandler {

    @Override
    public void onSuccess(String content) {
        super.onSuccess(content);
    }

    @Override
    public void onFailure(Throwable throwable, String content) {
        super.onFailure(throwable, content);
    }

    EmptyCallback(EventCenterDetailActivity activity) {
        this.activity = activity;
    }

    final EventCenterDetailActivity activity;
}
