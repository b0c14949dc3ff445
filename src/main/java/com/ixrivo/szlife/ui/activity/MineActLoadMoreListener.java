/*
 * Loads the next page when the last list item becomes visible. Once the list holds at least total
 * items, it shows the "no more" footer with the spinner hidden. An empty list triggers nothing.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.home.LoadType;

class MineActLoadMoreListener
    implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener
{
    final MineActListActivity activity;

    MineActLoadMoreListener(MineActListActivity mineactlistactivity)
    {
        super();
        activity = mineactlistactivity;
    }

    public void onLastItemVisible()
    {
        // For example, with total 20 and 20 items loaded, no further request is sent.
        if (activity.items.size() >= activity.total)
        {
            activity.footerText.setText(R.string.news_list_load_no_more);
            activity.footerProgress.setVisibility(8);
            activity.footerView.setVisibility(0);
            return;
        }
        // An empty list means the first page has not arrived yet, so load-more waits for it.
        if (activity.items.size() > 0)
        {
            activity.footerView.setVisibility(0);
            activity.requestPage(LoadType.LOAD_MORE);
            return;
        } else
        {
            return;
        }
    }
}
