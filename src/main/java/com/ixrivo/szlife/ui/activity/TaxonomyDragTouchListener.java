/*
 * Consumes every touch on its view while the drag grid is in drag mode and lets touches pass
 * through otherwise, because returning true marks an event as handled.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class TaxonomyDragTouchListener implements OnTouchListener {
    final CustomTaxonomyActivity activity;

    TaxonomyDragTouchListener(final CustomTaxonomyActivity activity) {
        this.activity = activity;
    }

    @Override
	public boolean onTouch(final View view, final MotionEvent event) {
		return activity.dragGridView.isDragMode();
	}
}
