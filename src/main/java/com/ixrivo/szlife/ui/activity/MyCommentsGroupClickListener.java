/*
 * Handles a tap on a top-level comment. The group's price becomes the activity's contentId, and
 * the action popup opens at the touch position with the group's color and size values. Returning
 * true consumes the click, so the list does not toggle the group's expansion.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.ixrivo.szlife.model.Product;

class MyCommentsGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final MyCommentsListActivity activity;

    MyCommentsGroupClickListener(MyCommentsListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView,
                                View view, int i, long l) {
        //i为当前位置。
        Product product = activity.groups.get(i);
        String title = product.getSize();
        activity.contentId = product.getPrice();
        activity.actionPopup.showAtAnchor(view, product.getColor(),
                title, activity.touchPosition);
        return true;
    }
}
