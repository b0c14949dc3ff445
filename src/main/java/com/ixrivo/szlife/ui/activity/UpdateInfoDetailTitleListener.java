/*
 * Handles the title bar of the update detail screen. Only the back button has an action, which
 * closes the activity. Clicks from any other title button id are ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class UpdateInfoDetailTitleListener implements TitleButtonListener {

    final UpdateInfoDetailActivity activity;

    UpdateInfoDetailTitleListener(UpdateInfoDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public void onButtonClick(View view) {
        switch(view.getId()) {
        case R.id.title_btn_back:
            activity.finish();
            break;

        }
    }
}
