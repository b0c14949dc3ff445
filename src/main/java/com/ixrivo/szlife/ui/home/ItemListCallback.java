/*
 * Handles the reply to a month's record-list request for the sign-in calendar. On success it wraps
 * the returned items in a page tagged with index as year and offset as month and stores it in the
 * session. On first load or after a sign-in it also stores the signed-day count. A failure resets
 * the day info. However the request ends, onFinish marks the adapter's month as fetched, refreshes
 * the sign button for the INIT, SUCCESS and FAILURE states, and ends the loading view on the first
 * load.
 */
package com.ixrivo.szlife.ui.home;

import java.util.ArrayList;

import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.view.LoadingState;

class ItemListCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

    final SignInCalendarFragment owner;
    /**
     * Records why the request was made, which decides which follow-up steps run.
     */
    private final LoadState loadState;
    private final com.ixrivo.szlife.ui.adapter.CalendarAdapter adapter;
    private final int index;
    private final int offset;

    ItemListCallback(SignInCalendarFragment owner, int index, int offset, LoadState loadState,
                     com.ixrivo.szlife.ui.adapter.CalendarAdapter adapter) {
        super();
        this.owner = owner;
        this.index = index;
        this.offset = offset;
        this.loadState = loadState;
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);

        com.ixrivo.szlife.model.ItemListResult2 result = com.ixrivo.szlife.json.JsonResponseParser
                .parsePhoneList(content);
        // Only return code C0000 builds a page; any other code sets the session profile to null.
        if ("C0000".equals(result.getReturnCode())) {
            ArrayList recs2 = result.getItems();


            com.ixrivo.szlife.model.ItemPage page = new com.ixrivo.szlife.model.ItemPage();
            page.setDates(recs2);
            page.setYear(index);
            page.setMonth(offset);

            SessionData.getInstance().setProfile(page);

            // 初次加载或签到成功
            if (loadState == LoadState.INIT || loadState == LoadState.SUCCESS) {

                // An empty list leaves the earlier signed-day count in place rather than setting
                // it to zero.
                if (recs2.size() > 0) {
                    SessionData.getInstance().setSignedDays(recs2.size());
                }
            }

        } else {
            SessionData.getInstance().setProfile(null);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);

        owner.resetDayInfo();
        // Only the first load shows the loading view, so only that state finishes it here;
        // onFinish repeats this step on every outcome.
        if (loadState == LoadState.INIT) {
            owner.loadingLayout2.setLoadingState(LoadingState.FINISH);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (adapter != null) {
            // onFinish runs after both success and failure, so the month is marked as fetched even
            // when the request failed.
            adapter.markRecords(index, offset, true);
            adapter.notifyDataSetChanged();
        }
        if (loadState == LoadState.INIT || loadState == LoadState.SUCCESS
                || loadState == LoadState.FAILURE) {
            owner.updateSignButton();

        }
        if (loadState == LoadState.INIT) {
            owner.loadingLayout2.setLoadingState(LoadingState.FINISH);
        }
    }

}
