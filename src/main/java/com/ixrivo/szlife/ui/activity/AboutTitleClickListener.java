/*
 * Handles title bar button taps on the about screen. A tap on the back button finishes the held
 * activity, and taps on any other button id do nothing.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

/**
 * 标题单击事件
 */
class AboutTitleClickListener implements TitleButtonListener {
    final AboutActivity activity;

    AboutTitleClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        switch (view.getId()) {
        case R.id.title_btn_back:
            activity.finish();
            break;
        }
    }
}
