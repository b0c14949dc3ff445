/*
 * A keyboard listener for the comment input screen. Hiding the keyboard calls
 * finishWithResult(false, false), the same call the post handlers make on failure; showing the
 * keyboard and layout changes do nothing.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.ui.view.KeyboardListener;

class CommentInputViewListener implements KeyboardListener {
    final CommentInputActivity activity;

    CommentInputViewListener(final CommentInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShow() {

    }

    @Override
    public void onKeyboardHide() {
        activity.finishWithResult(false, false);
    }

    @Override
    public void onLayoutChanged() {
    }
}
