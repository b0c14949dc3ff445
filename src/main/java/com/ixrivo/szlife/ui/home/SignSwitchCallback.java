package com.ixrivo.szlife.ui.home;

import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.SignResult;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;

class SignSwitchCallback extends com.b.a.a.f {

    final SignInCalendarFragment owner;

    SignSwitchCallback(SignInCalendarFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a(int statusCode, String content) {
        super.a(statusCode, content);
        SignResult result = com.ixrivo.szlife.json.JsonResponseParser
                .parseSignResult(content);
        // Only C0000 changes state. The flag goes to both the session and the cached prefs so they
        // agree.
        if (result.getCode().equals("C0000")) {
            boolean open = result.isSigned();
            SessionData.getInstance().setDebug(open);
            owner.updateSignButton();
            CachePrefs.getInstance(owner.getActivity())
                    .setCurDaySigned(open);
        }
    }

    @Override
    public void a(Throwable error, String content) {
        super.a(error, content);
        // On failure, the button is redrawn from the unchanged session flag.
        owner.updateSignButton();
    }
}
