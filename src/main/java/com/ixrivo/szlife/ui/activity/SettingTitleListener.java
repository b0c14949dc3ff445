/*
 * Title bar handler for settings: the back button calls the activity's close method rather than
 * finish, and other buttons are ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class SettingTitleListener implements TitleButtonListener {
    final SettingActivity activity;

    SettingTitleListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onButtonClick(View view) {
        int id = view.getId();

        switch (id) {
        case R.id.title_btn_back:
            activity.close();
            break;
        }
    }
}
