/*
 * Opens the page the browser was started with, initialUrl rather than the page now shown, in an
 * external app through ACTION_VIEW, after checking that the string parses as a java.net.URL.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.net.MalformedURLException;
import java.net.URL;

class BrowserOpenExternalListener implements View.OnClickListener {
	final BrowserActivity activity;
	BrowserOpenExternalListener(final BrowserActivity activity){
		this.activity=activity;
	}
	
	
    @Override
    public void onClick(View v) {
        // only hand well-formed URLs to an external browser
        try {
            new URL(activity.initialUrl);
        } catch (MalformedURLException e) {
            // A missing or unknown protocol makes the URL constructor throw, so the click is
            // ignored and no intent is sent.
            return;
        }

        Uri uri = Uri.parse(activity.initialUrl);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
