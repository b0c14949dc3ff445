/*
 * On tap, requests the article detail again, shows leftLayout and hides rightLayout, undoing the
 * failure view set by NewsBrowserLoadHandler.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

class NewsBrowserRetryListener implements View.OnClickListener {
	
	final NewsBrowserLoadHandler handler;
	
	NewsBrowserRetryListener(NewsBrowserLoadHandler h) {
		handler = h;
	}

	@Override
	public void onClick(View v) {
		handler.activity.loadNewsDetail();
		handler.activity.leftLayout.setVisibility(View.VISIBLE);
		handler.activity.rightLayout.setVisibility(View.GONE);
	}

}
