/*
 * Click listener that closes the capture activity whenever its view is clicked.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    
    final CaptureActivity activity;

    FinishOnClickListener(CaptureActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
