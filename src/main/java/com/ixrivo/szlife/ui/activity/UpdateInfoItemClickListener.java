/*
 * Opens UpdateInfoDetailActivity for a tapped update-log row and passes the log entry as the
 * "log_item" extra.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class UpdateInfoItemClickListener implements AdapterView.OnItemClickListener {
    final UpdateInfoActivity activity;

    UpdateInfoItemClickListener(UpdateInfoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity, UpdateInfoDetailActivity.class);
        // The row position is used directly as the index into updateLogs, so the list must have no
        // header rows. The element must implement Serializable, or the cast throws
        // ClassCastException.
        intent.putExtra("log_item", (Serializable) activity.updateLogs.get(i));
        activity.startActivity(intent);
    }

}
