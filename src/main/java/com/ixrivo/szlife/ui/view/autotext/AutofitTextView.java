/*
 * A TextView that, when inflated, hands itself and its XML attributes to AutofitHelper, which does
 * all of the fitting.
 */
package com.ixrivo.szlife.ui.view.autotext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A one-line TextView whose text shrinks to fit its width. */
public class AutofitTextView extends TextView {

    public AutofitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AutofitHelper.create(this, attrs, 0);
    }
}
