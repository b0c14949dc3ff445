/*
 * Callback that ignores both success and failure, used for MainActivity's launch trace request,
 * whose reply is not needed.
 */
package com.ixrivo.szlife;

import com.ixrivo.szlife.request.ResponseCallback;

class NoOpResultCallback extends ResponseCallback {
    final MainActivity activity;

    NoOpResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String responseBody) {
    }

    @Override
    public void onSuccess(String content) {
    }
}
