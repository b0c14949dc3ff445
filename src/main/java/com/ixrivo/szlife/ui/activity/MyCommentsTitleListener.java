/*
 * Handles title bar taps for the comments screen. Only the back button acts, and it calls
 * finishWithResult on the activity. Any other button id is ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

/**
 * 标题栏监听
 * 
 * 
 */
class MyCommentsTitleListener implements TitleButtonListener {
    final MyCommentsListActivity activity;

    MyCommentsTitleListener(MyCommentsListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.title_btn_back:
                activity.finishWithResult();
                break;
            default:
                break;
        }
    }
}
