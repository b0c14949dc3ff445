/*
 * Click listener that dismisses the dialog given at construction and leaves the capture activity
 * itself open.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    
    final CaptureActivity activity;
    
    private final Dialog dialog;
    
    DismissDialogListener(CaptureActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
