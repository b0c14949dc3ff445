/*
 * Drives paging and the footer of the comment list from scroll events. The footer shows only when
 * the list is scrolled away from the first row, and stopping at the last row either loads the next
 * page or reports that there is no more.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LoadMode;

class CommentsScrollListener implements OnScrollListener {
    final CommentsListActivity activity;

    CommentsScrollListener(final CommentsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount) {
        if (firstVisibleItem == 0) {
            activity.footerView.setVisibility(View.GONE);
        } else {
            activity.footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view,
            final int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == view.getCount() - 1) {
            // A group count that is not a multiple of 10 means the last page was short. For
            // example, 23 shows the no-more text, while 20 or 0 loads more.
            if (activity.topComments.size() % 10 != 0) {
                activity.footerText.setText(R.string.news_list_load_no_more);
                activity.footerProgress.setVisibility(View.GONE);
            } else {
                activity.loadComments(LoadMode.LOADMORE);
            }
        }
    }
}
