/*
 * Handles title-bar clicks for the client activity list. Only the back button id is matched, and
 * it finishes the activity.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class ClientActTitleClickListener implements TitleButtonListener {
    
    final ClientActListActivity activity;
    
    ClientActTitleClickListener(ClientActListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View v) {
        // Clicks from any other button id fall through the switch and are ignored.
        switch (v.getId()) {
        case R.id.title_btn_back:
            activity.finish();
            break;
        }
    }
}
