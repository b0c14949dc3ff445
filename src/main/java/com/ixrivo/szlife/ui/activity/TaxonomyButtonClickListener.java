/*
 * On click, removes the category at the fixed index 1 and then shows the floating image built from
 * the activity's dragBitmap.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TaxonomyButtonClickListener implements OnClickListener {
    final CustomTaxonomyActivity activity;

    TaxonomyButtonClickListener(final CustomTaxonomyActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(final View view) {
		activity.removeCategory(1);
		activity.showFloatingImage(activity.dragBitmap);
	}
}
