package com.ixrivo.szlife.ui.home;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener2 implements View.OnTouchListener {
	final BannerListFragment host;

	BannerTouchListener2(BannerListFragment host) {
		this.host = host;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Any touch pauses auto-scroll and only ACTION_UP or ACTION_CANCEL resumes it. Returning
		// false lets the pager still handle the touch.
		host.autoScrollEnabled = false;
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			host.autoScrollEnabled = true;
		}
		return false;
	}
}
