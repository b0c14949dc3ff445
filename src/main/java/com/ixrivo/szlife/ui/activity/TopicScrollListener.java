/*
 * Hides the list footer whenever the list is scrolled back to the top.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.AbsListView;

class TopicScrollListener implements AbsListView.OnScrollListener {

	final TopicActivity activity;

	TopicScrollListener(TopicActivity activity) {
		super();
		this.activity = activity;
	}

	public void onScroll(AbsListView absListView, int i, int j, int k) {
		// i is the first visible item index, so 0 means the top row is on screen.
		if (i == 0) {
			activity.footerView.setVisibility(8);
		}
	}

	public void onScrollStateChanged(AbsListView absListView, int i) {

	}
}
