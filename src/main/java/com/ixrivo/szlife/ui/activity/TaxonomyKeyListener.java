/*
 * A key listener that returns false for every key, so all key events go on to the view's normal
 * handling.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

class TaxonomyKeyListener implements OnKeyListener {
    final CustomTaxonomyActivity activity;

    TaxonomyKeyListener(final CustomTaxonomyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        return false;
    }
}
