/*
 * Handles a tap on a reply row in the comments list. It reads the child at group i and child index
 * i1 from the activity's visible children and stores the group's price as contentId. It then shows
 * the action popup at the last touch position.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.ixrivo.szlife.model.CommentChld;

class MyCommentsChildClickListener implements ExpandableListView.OnChildClickListener {
    final MyCommentsListActivity activity;

    MyCommentsChildClickListener(MyCommentsListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView,
                                View view, int i, int i1, long l) {
        //i为当前位置。

        CommentChld child = activity.children.get(i).get(i1);
        // The child's comment id is passed to the popup as its title, and its content text as the
        // following argument.
        String title = child.getCommentId();
        String contentId = child.getContent();
        activity.contentId = activity.groups.get(i).getPrice();
        activity.actionPopup.showAtAnchor(view, title, contentId,
                activity.touchPosition);
        // Returning true marks the click as handled by this listener.
        return true;
    }
}
