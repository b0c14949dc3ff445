/*
 * On click, takes the activity's editImage view out of rootLayout.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TaxonomyRemoveViewListener implements OnClickListener {
    final CustomTaxonomyActivity activity;

    TaxonomyRemoveViewListener(final CustomTaxonomyActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(final View v) {
		activity.rootLayout.removeView(activity.editImage);
	}
}
