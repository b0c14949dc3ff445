/*
 * Runs SignHistoryFragment's UI reactions on the handler's thread. Message 1 comes from
 * ScrollIdleTask when scrolling settles. Messages 2, 3 and 4 come from RemoteLoadCallback: 2 after
 * a successful plain fetch, 3 after a failed one, and 4 after a success with loadAfterFetch set.
 */
package com.ixrivo.szlife.ui.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.adapter.ExchangeRecordAdapter;
import com.ixrivo.szlife.ui.view.LoadingState;

class HistoryHandler extends Handler {

    final SignHistoryFragment owner;

    HistoryHandler(SignHistoryFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // Bottom test: the scroll offset plus the visible height reaches the content height,
            // e.g. 900 + 600 >= 1500. Paging also needs an adapter and paging mode (stopped
            // false).
            if (owner.scrollView.getScrollY() + owner.scrollView.getHeight() >= owner.scrollView
                    .getChildAt(0).getMeasuredHeight()
                    && owner.pageAdapter != null && !owner.stopped) {

                if (owner.pageItems.size() >= owner.totalCount) {
                    owner.footerText.setText(R.string.end_of_list);
                    owner.footerProgress.setVisibility(View.GONE);
                    owner.footerView.setVisibility(View.VISIBLE);
                } else {
                    // Only a non-empty list asks for more, starting from the current row count.
                    if (owner.pageItems.size() > 0) {
                        owner.footerView.setVisibility(View.VISIBLE);
                        owner.loadPage(LoadType3.LOAD_MORE);
                    }
                }
            }
        } else if (msg.what == 2) {
            owner.stopped = true;
            owner.loadFiltered(0);
        }else if(msg.what==3){
            owner.stopped = true;
            // A failed fetch leaves the list on an empty filtered adapter with the error state
            // shown.
            owner.filteredItems.clear();
            if (owner.filteredAdapter == null) {
                owner.filteredAdapter = new ExchangeRecordAdapter(
                        owner.getActivity(), owner.filteredItems);
                owner.listView.setAdapter(owner.filteredAdapter);
            } else {
                owner.listView.setAdapter(owner.filteredAdapter);
            }

            owner.loadingLayout.setLoadingState(LoadingState.ERROR);
            owner.footerView.setVisibility(View.GONE);
        }else if (msg.what == 4) {

            owner.loadFiltered(1);
        }
        super.handleMessage(msg);
    }
}
