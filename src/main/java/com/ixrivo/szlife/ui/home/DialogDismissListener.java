/*
 * Click handler that dismisses the dialog it was built with; the owner reference is stored, but
 * the click does not use it.
 */
package com.ixrivo.szlife.ui.home;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final SignInCalendarFragment owner;
    private final Dialog dialog;

    DialogDismissListener(SignInCalendarFragment owner, Dialog dialog) {
        super();
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
