/*
 * Runs when the location wait expires: unless a result already arrived (timedOut), it labels row 0
 * as timed out, disables it and unregisters the location listener so a late result cannot
 * overwrite the row.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Handler;
import android.os.Message;

class SelectDistTimeoutHandler extends Handler {
    final SelectDistActivity activity;

    SelectDistTimeoutHandler(SelectDistActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        if (activity.timedOut) {
            // 已定位过（包括定位超时..）
        } else {
            activity.items.get(0).setLabel("定位超时");
            activity.items.get(0).setEnabled(false);
            activity.adapter.notifyDataSetChanged();
            if (activity.locationClient != null && activity.locationListener != null) {
                activity.locationClient.unRegisterLocationListener(activity.locationListener);
            }
        }
        activity.timeoutHandler.removeMessages(0);
    }
}
