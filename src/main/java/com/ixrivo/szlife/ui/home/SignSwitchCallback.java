/*
 * Applies the server's sign flag for today. On return code C0000 the flag goes to the session and
 * the cache and the sign button is redrawn. On a network failure the button is redrawn from the
 * state already held.
 */
package com.ixrivo.szlife.ui.home;

import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.SignResult;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;

class SignSwitchCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

    final SignInCalendarFragment owner;

    SignSwitchCallback(SignInCalendarFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        SignResult result = com.ixrivo.szlife.json.JsonResponseParser
                .parseSignResult(content);
        if (result.getReturnCode().equals("C0000")) {
            // Any other return code changes nothing, not even the button.
            boolean open = result.isSignFlag();
            SessionData.getInstance().setSignedToday(open);
            owner.updateSignButton();
            CachePrefs.getInstance(owner.getActivity())
                    .setCurDaySigned(open);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        owner.updateSignButton();
    }
}
