/*
 * Backs the sign record month pager with CalendarPage fragments, one per page index, over a count
 * too large to reach either end.
 */
package com.ixrivo.szlife.ui.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.ixrivo.szlife.ui.page.CalendarPage;

/** Month pages of the sign record calendar, endlessly in both directions from page 500. */
public class CalendarPagerAdapter extends FragmentStatePagerAdapter {

	public CalendarPagerAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int index) {
		// The fragment keeps only its index; the activity builds its calendar from it.
		return CalendarPage.newInstance(index);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	public CalendarPage getPage(ViewGroup container, int position) {
		// Returns the fragment already held for the position, creating it through getItem only
		// when none exists.
		return (CalendarPage) instantiateItem(container, position);
	}
}
