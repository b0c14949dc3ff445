/*
 * Shows the footer once the list has scrolled off its first row. When scrolling stops on the last
 * row, it either requests another page or marks the end.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LoadMode;

class MyCommentsScrollListener implements AbsListView.OnScrollListener {
    final MyCommentsListActivity activity;

    MyCommentsScrollListener(MyCommentsListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The footer is hidden only while the first visible row is row 0.
        if (firstVisibleItem == 0) {
            activity.footerView.setVisibility(View.GONE);
        } else {
            activity.footerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            if (absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
                // Paging counts on full pages of 10 groups. A group count that is a multiple of 10
                // requests LOADMORE, and any other count shows the no-more text. For example, 20
                // groups fetch another page and 23 mark the end, while 0 groups also request a
                // page.
                if (activity.groups.size() % 10 != 0) {
                    activity.footerText.setText(R.string.news_list_load_no_more);
                    activity.footerProgress.setVisibility(View.GONE);
                } else {
                    activity.loadComments(LoadMode.LOADMORE);
                }

            }

        }
    }


}
