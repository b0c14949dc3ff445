/*
 * Updates SignRecordActivity's paging state whenever a month page is selected.
 */
package com.ixrivo.szlife.ui.activity;

import android.support.v4.view.ViewPager;

/** A new month page shown: the header and month follow it, and a jump to today is finished. */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final SignRecordActivity activity;

	PageChangeListener(SignRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// direction is the sign of the step: from page 500, selecting 501 gives 1, 499 gives -1,
		// and the same page gives 0.
		int direction = Integer.signum(position - activity.initialPage);
		activity.createCalendarPage(false, position, direction, -1, false);
		// initialPage is updated after createCalendarPage, so the next step is measured from this
		// page; both flags are cleared once a page has landed.
		activity.initialPage = position;
		activity.forceMove = false;
		activity.resetPending = false;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
