/*
 * Opens the comment popup menu for a tapped row. It looks up the comment at the tapped position in
 * the activity's comments list and passes that comment's id and text to the popup menu, together
 * with the activity's stored touch point.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ixrivo.szlife.model.CommentChld;

class AllCommentsItemListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final AllCommentsActivity activity;

    AllCommentsItemListener(AllCommentsActivity allcommentsactivity)
    {
        super();
        activity = allcommentsactivity;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The row position is used as a direct index into the comments list, so every list row
        // must map one-to-one onto that list.
        String id = ((CommentChld)activity.comments.get(i)).getCommentId();
        String text = ((CommentChld)activity.comments.get(i)).getContent();
        activity.popupMenu.showAtAnchor(view, id, text, activity.touchPoint);
    }
}
