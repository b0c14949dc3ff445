/*
 * Starts the first topic load with LoadType.INIT when the activity runs it.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.ui.home.LoadType;

class TopicInitRunnable implements Runnable {

	final TopicActivity activity;

	TopicInitRunnable(TopicActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		activity.loadTopics(LoadType.INIT);
	}
}
