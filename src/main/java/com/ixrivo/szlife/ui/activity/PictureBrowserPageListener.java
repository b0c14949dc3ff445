/*
 * Updates the picture browser's caption area whenever a page is selected: the title from the news
 * item, the current picture's value text, a position counter, and the selected index stored in
 * pendingCount.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import com.ixrivo.szlife.model.bean.KeyValue;
import com.ixrivo.szlife.ui.picbrowser.widget.PageChangeListener;
import com.ixrivo.szlife.util.AppUtils;

class PictureBrowserPageListener implements PageChangeListener {
    final PictureNewsDetailByIdActivity activity;

    PictureBrowserPageListener(PictureNewsDetailByIdActivity activity) {
        this.activity = activity;
    }

    public void onPageSelected(int pos) {
        // pos indexes the news item's picture list directly, so it must lie within 0 to size minus
        // 1 of getItems(); each element is cast to KeyValue.
        KeyValue pic = (KeyValue) activity.newsItem.getItems().get(pos);
        // Title falls back to subtitle, short title, then description. If all are empty, the previous
        // text stays.
        if (!AppUtils.isStringEmpty(activity.newsItem.getTitle()))
            activity.titleView.setText(activity.newsItem.getTitle());
        else if (!AppUtils.isStringEmpty(activity.newsItem.getSubtitle()))
            activity.titleView.setText(activity.newsItem.getSubtitle());
        else if (!AppUtils.isStringEmpty(activity.newsItem.getFakeTitle()))
            activity.titleView.setText(activity.newsItem.getFakeTitle());
        else if (!AppUtils.isStringEmpty(activity.newsItem.getDescription()))
            activity.titleView.setText(activity.newsItem.getDescription());
        // A non-empty value is shown in dateView and its scroll area is made visible; an empty one
        // clears the text and removes the scroll area from layout.
        if (!AppUtils.isStringEmpty(pic.getValue())) {
            activity.contentScroll.setVisibility(View.VISIBLE);
            activity.dateView.setText(pic.getValue());
        } else {
            activity.dateView.setText("");
            activity.contentScroll.setVisibility(View.GONE);
        }

        // 查看图片集，显示x/y
        activity.sourceView.setText(String.valueOf(pos + 1) + "/"
                + String.valueOf(activity.newsItem.getItems().size()));

        activity.pendingCount = pos;
    }
}
