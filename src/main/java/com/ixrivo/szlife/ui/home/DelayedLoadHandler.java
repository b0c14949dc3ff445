/*
 * Runs bindAds when CacheCallback signals that banner content has been parsed.
 */
package com.ixrivo.szlife.ui.home;

import android.os.Handler;
import android.os.Message;

class DelayedLoadHandler extends Handler {
	final ArticleListFragment owner;

	DelayedLoadHandler(ArticleListFragment fragment) {
		owner = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// Clearing queued messages folds repeated signals into one rebinding.
		owner.loadHandler.removeCallbacksAndMessages(null);
		owner.bindAds();
	}
}
