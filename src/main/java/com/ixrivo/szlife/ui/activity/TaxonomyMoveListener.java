/*
 * Forwards each move that the drag view reports, as the original and new positions, to
 * placePlaceholderCategory on the activity.
 */
package com.ixrivo.szlife.ui.activity;

import com.cn.welbetro.OnMoveViewChangeListener;

class TaxonomyMoveListener implements OnMoveViewChangeListener {
    final CustomTaxonomyActivity activity;

    TaxonomyMoveListener(final CustomTaxonomyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnViewChanged(final int originalPosition,
            final int newPosition) {
        activity.placePlaceholderCategory(originalPosition, newPosition);
    }
}
