/*
 * Routes title-bar clicks on the capture screen: the back button closes the activity, and the
 * third title button asks the activity to open its image picker.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class CaptureTitleClickListener implements TitleButtonListener {

    final CaptureActivity activity;

    CaptureTitleClickListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View v) {
        // A click from any other view id matches no case and does nothing.
        switch (v.getId()) {
        case R.id.title_btn_back:
            activity.finish();
            break;
        case R.id.title_3_btn:
            activity.openImagePicker();
            break;
        }
    }
}
