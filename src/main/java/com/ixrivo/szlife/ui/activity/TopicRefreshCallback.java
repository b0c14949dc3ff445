/*
 * Shows the list footer when the last item scrolls into view.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.R;

class TopicRefreshCallback implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

	final TopicActivity activity;

	TopicRefreshCallback(TopicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		// The footer shows the load_error2 text with its progress bar hidden (8 is View.GONE, 0 is
		// View.VISIBLE).
		activity.footerTextView.setText(R.string.load_error2);
		activity.footerProgressBar.setVisibility(8);
		activity.footerView.setVisibility(0);
	}
}
