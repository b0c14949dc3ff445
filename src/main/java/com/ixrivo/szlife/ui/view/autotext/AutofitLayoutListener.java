/*
 * Asks the shared AutofitHelper to refit the text after a layout pass, but only when the view's
 * width has changed.
 */
package com.ixrivo.szlife.ui.view.autotext;

import android.view.View;

/** Refits the text when the view's width changes. */
class AutofitLayoutListener implements View.OnLayoutChangeListener {

    final AutofitHelper helper;

    AutofitLayoutListener(AutofitHelper helper) {
        this.helper = helper;
    }

    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
            int oldRight, int oldBottom) {
        // Only a change of width matters, so a move that keeps the width is skipped: 0..300
        // becoming 50..350 is 300 both times, and no refit runs.
        if (right - left != oldRight - oldLeft) {
            helper.resizeText();
        }
    }
}
