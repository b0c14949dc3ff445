/*
 * Handles the response for the update-log list. It parses a LogResult, stores and sorts the logs
 * on the activity, creates or refreshes the DateAdapter, and sets the loading layout state. Errors
 * only replace the screen with ERROR when nothing is displayed yet.
 */
package com.ixrivo.szlife.ui.activity;

import java.util.ArrayList;

import com.ixrivo.szlife.model.LogResult;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.DateAdapter;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.util.AppUtils;

class UpdateInfoLoadCallback extends com.loopj.android.http.AsyncHttpResponseHandler {
    final UpdateInfoActivity activity;

    UpdateInfoLoadCallback(UpdateInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        LogResult logResult = JsonResponseParser.parseLogList(content);
        ArrayList logs = logResult.getLogs();
        // A zero return code with a non-null, empty list shows NO_RESULT and leaves any existing
        // adapter untouched.
        if (logResult.getReturnCode() == 0 && logs != null) {
            if (AppUtils.isListEmpty(logs)) {
                activity.loadingLayout.setLoadingState(LoadingState.NO_RESULT);
                return;
            }
            activity.updateLogs = logs;
            // Sorts in place on the activity's field, so the adapter sees the sorted order.
            AppUtils.sortByName(activity.updateLogs);
            // The adapter is created and attached only once. Later loads just notify it.
            if (activity.adapter == null) {
                activity.adapter = new DateAdapter(activity, activity.updateLogs);
                activity.listView.setAdapter(activity.adapter);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
            activity.loadingLayout.setLoadingState(LoadingState.FINISH);
        } else {
            // A bad return code or a null list only switches to ERROR when the adapter is missing
            // or empty, so rows already on screen stay visible.
            if (activity.adapter == null || activity.adapter.getCount() == 0) {
                activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Throwable error, String content) {
        super.onFailure(statusCode, error, content);
        if (activity.adapter == null || activity.adapter.getCount() == 0) {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
        }
    }
}
