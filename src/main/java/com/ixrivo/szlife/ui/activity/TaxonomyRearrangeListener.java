/*
 * Applies a drag rearrange to selectedCategories, then refreshes the grid and clears the overlays.
 */
package com.ixrivo.szlife.ui.activity;

import com.cn.welbetro.Category;
import com.cn.welbetro.OnRearrangeListener;

class TaxonomyRearrangeListener implements OnRearrangeListener {
    final CustomTaxonomyActivity activity;

    TaxonomyRearrangeListener(final CustomTaxonomyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRearrange(final int oldIndex, final int newIndex) {
        // newIndex applies to the list after the removal, so [A,B,C,D] moved from 0 to 2 becomes
        // [B,C,A,D].
        final Category item = activity.selectedCategories.remove(oldIndex);
        activity.selectedCategories.add(newIndex, item);
        activity.gridAdapter.notifyDataSetChanged();

        activity.removeOverlayViews();
    }
}
