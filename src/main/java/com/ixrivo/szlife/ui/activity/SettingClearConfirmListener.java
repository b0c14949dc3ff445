/*
 * Confirm button of the clear-cache dialog: dismisses the dialog it was built with first, then
 * asks the activity to clear the cache.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Dialog;
import android.view.View;

class SettingClearConfirmListener implements View.OnClickListener {
    final SettingActivity activity;

    private final Dialog dialog;

    SettingClearConfirmListener(SettingActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        activity.clearCache();
    }
}
