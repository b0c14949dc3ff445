package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TaxonomyAddAllClickListener implements OnClickListener {
    final CustomTaxonomyActivity activity;

    TaxonomyAddAllClickListener(final CustomTaxonomyActivity activity) {
        this.activity = activity;
    }

    /**
     * Selects through the first grid cell at position 0 with the flag true, then calls
     * showEditGuide. getChildAt(0) is null if the grid has no cells.
     */
    @Override
	public void onClick(final View v) {
		activity.onCategoryItemSelected(activity.categoryGridView.getChildAt(0),
				2, 0, activity.recommendCategories, true);
		activity.showEditGuide();
	}
}
