/*
 * Retry handler for the topic page. It starts a fresh INIT load of topics and switches the loading
 * layout to LOADING, so the error view gives way to the loading view.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.ixrivo.szlife.ui.home.LoadType;
import com.ixrivo.szlife.ui.view.LoadingState;

class TopicRetryClickListener implements OnClickListener {

	final TopicActivity activity;

	TopicRetryClickListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadTopics(LoadType.INIT);
		activity.loadingLayout.setLoadingState(LoadingState.LOADING);
	}
}
