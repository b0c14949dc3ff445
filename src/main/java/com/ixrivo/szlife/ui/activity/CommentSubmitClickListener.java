package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixrivo.szlife.model.SessionData;

class CommentSubmitClickListener implements OnClickListener {
    final CommentInputActivity activity;

    CommentSubmitClickListener(final CommentInputActivity activity) {
        this.activity = activity;
    }

    /**
     * Login state is read at click time. Logged-in users get sendComment; everyone else gets
     * launchLogin.
     */
    @Override
    public void onClick(final View v) {

        final boolean isLogin = SessionData.getInstance().isEnabled();
        if (isLogin) {
            activity.sendComment();
        } else {
            activity.launchLogin();
        }
    }
}
