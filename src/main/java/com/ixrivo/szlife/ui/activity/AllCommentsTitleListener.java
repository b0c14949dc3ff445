/*
 * Handles title-bar button clicks on the all-comments screen. A back button click finishes the
 * activity passed to the constructor, and every other button is ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

/**
 * 全部评论界面的标题监听器
 */
class AllCommentsTitleListener implements TitleButtonListener {

    /*
     * (非 Javadoc)
     * @see
     * com.ixrivo.szlife.ui.view.title.TitleButtonListener#onButtonClick(android
     * .view.View)
     */
    @Override
    public void onButtonClick(View view) {
        // 返回时关闭当前页面
        switch (view.getId()) {
        case R.id.title_btn_back: {
            activity.finish();
        }
            break;

        // Any button id other than back falls through to here and does nothing.
        default:
            break;
        }
    }

    AllCommentsTitleListener(AllCommentsActivity activity) {
        this.activity = activity;
    }

    /**
     * This is the screen that the back button closes.
     */
    final AllCommentsActivity activity;
}
