/*
 * Handles the browser's title bar: back closes the activity, share opens the activity's share
 * dialog, and other buttons are ignored.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.view.title.TitleButtonListener;

class BrowserTitleListener implements TitleButtonListener {
	final BrowserActivity activity;
	BrowserTitleListener(final BrowserActivity activity){
		this.activity=activity;
	}
    @Override
    public void onButtonClick(View button) {
        switch (button.getId()) {
            case R.id.title_btn_back:
                // When loginTag is 1, the current verified flag from SessionData is reported
                // through finishWithResult before finishing, so the caller learns the login
                // outcome even when the user backs out.
                if (activity.loginTag==1) {
                	activity.finishWithResult(SessionData.getInstance().isVerified());
                    activity.finish();
                }
                activity.finish();
                break;

            case R.id.title_btn_share:
                activity.showShareDialog();
                break;

            default:
                break;
        }
    }

}
