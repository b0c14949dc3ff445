/*
 * Title bar handler for the province list: the back button finishes the activity without setting a
 * result, and any other button id is ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class SelectProvinceTitleListener implements TitleButtonListener {
    final SelectProvinceActivity activity;

    SelectProvinceTitleListener(SelectProvinceActivity activity) {
        this.activity = activity;
    }

    public void onButtonClick(View view) {
        int id = view.getId();
        switch (id) {
        case R.id.title_btn_back:
            activity.finish();
            break;
        default:
            break;
        }
    }
}
