/*
 * Selects a recommended category on tap, after clearing the overlay views.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class TaxonomyItemClickListener implements OnItemClickListener {
    final CustomTaxonomyActivity activity;

    TaxonomyItemClickListener(final CustomTaxonomyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        activity.removeOverlayViews();
        // A tap reaches onCategoryItemSelected only outside a drag, on a cell tagged 2, and only
        // for a category that is not yet selected. The tag text must parse as an integer, or
        // Integer.valueOf throws.
        if (!activity.isDragging
                && Integer.valueOf(view.getTag().toString()) == 2) {

            if (!activity.recommendCategories.get(position).getIsSelected()) {
                activity.onCategoryItemSelected(view, 2, position,
                        activity.recommendCategories, false);
            }

        }
    }
}
