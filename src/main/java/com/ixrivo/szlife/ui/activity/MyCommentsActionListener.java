package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.model.ActionItem;
import com.ixrivo.szlife.ui.view.ItemSelectListener;

class MyCommentsActionListener implements ItemSelectListener {
    final MyCommentsListActivity activity;

    MyCommentsActionListener(MyCommentsListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ActionItem item, int position) {
    }

    @Override
    public void onItemSelected(ActionItem item, int position,
                                 String commentContent, String contentId) {

        // Position 0 opens the reply input with both strings, and position 1 copies contentId to
        // the clipboard. the two-argument onItemSelected is empty, so only this form acts.
        switch (position) {
            // 回复
            case 0:
                activity.openCommentInput(commentContent,
                        contentId);
                break;
            case 1:
                activity.copyToClipboard(contentId);
                break;
            default:
                break;
        }
    }
}
