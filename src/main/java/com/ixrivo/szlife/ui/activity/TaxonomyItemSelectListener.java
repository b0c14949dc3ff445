/*
 * Tapping an item removes the category at the tapped position and then clears the overlay views,
 * with none of the drag or tag checks that TaxonomyItemClickListener makes.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class TaxonomyItemSelectListener implements OnItemClickListener {
    final CustomTaxonomyActivity activity;

    TaxonomyItemSelectListener(final CustomTaxonomyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        activity.removeCategory(position);
        activity.removeOverlayViews();
    }
}
