/*
 * On any message, shows the drag guide and drops pending what == 0 messages from delayHandler.
 * Returning false lets the Handler's own handleMessage run as well.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Handler;
import android.os.Message;

class TaxonomyHandlerCallback implements Handler.Callback {
    final CustomTaxonomyActivity activity;

    TaxonomyHandlerCallback(final CustomTaxonomyActivity activity) {
        this.activity = activity;
    }

    @Override
	public boolean handleMessage(final Message msg) {
		activity.showDragGuide();
		activity.delayHandler.removeMessages(0);
		return false;
	}
}
