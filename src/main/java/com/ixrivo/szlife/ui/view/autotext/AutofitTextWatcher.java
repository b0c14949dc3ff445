/*
 * Forwards every edit of the text to the shared AutofitHelper so that the size is worked out
 * again; only onTextChanged acts, and the other two callbacks do nothing.
 */
package com.ixrivo.szlife.ui.view.autotext;

import android.text.Editable;
import android.text.TextWatcher;

/** Refits the text whenever it changes. */
class AutofitTextWatcher implements TextWatcher {

    final AutofitHelper helper;

    AutofitTextWatcher(AutofitHelper helper) {
        this.helper = helper;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs once per change, with the new text already in place, before afterTextChanged is
        // called.
        helper.resizeText();
    }

    public void afterTextChanged(Editable s) {
    }
}
