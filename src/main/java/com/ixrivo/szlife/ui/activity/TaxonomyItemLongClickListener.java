/*
 * A long press clears the overlay views and returns false, leaving the long click unconsumed.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

class TaxonomyItemLongClickListener implements OnItemLongClickListener {
    final CustomTaxonomyActivity activity;

    TaxonomyItemLongClickListener(final CustomTaxonomyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent,
            final View view, final int position, final long id) {
        activity.removeOverlayViews();
        return false;
    }
}
