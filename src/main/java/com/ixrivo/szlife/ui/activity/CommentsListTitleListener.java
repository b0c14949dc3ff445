/*
 * Handles the comment list title bar: the back button calls closeWithResult on the activity, and
 * taps on any other title button are ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class CommentsListTitleListener implements TitleButtonListener {
    final CommentsListActivity activity;

    CommentsListTitleListener(final CommentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.title_btn_back:
                activity.closeWithResult();
                break;

            default:
                break;
        }
    }
}
