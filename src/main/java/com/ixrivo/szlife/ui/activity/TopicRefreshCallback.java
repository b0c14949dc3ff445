package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.R;

class TopicRefreshCallback implements com.handmark.pulltorefresh.library.j {

	final TopicActivity activity;

	TopicRefreshCallback(TopicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.footerTextView.setText(R.string.load_error2);
		activity.footerProgressBar.setVisibility(8);
		activity.footerView.setVisibility(0);
	}
}
