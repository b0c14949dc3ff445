/*
 * Makes the banner pager loop: when a scroll settles on one of the padded end copies, the pager
 * jumps without animation to the matching real page.
 */
package com.ixrivo.szlife.ui.home;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener2 implements ViewPager.OnPageChangeListener {
	final BannerListFragment host;

	BannerPageChangeListener2(BannerListFragment host) {
		this.host = host;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// With loopList [C,A,B,C,A], settling on 0 (a copy of C) jumps to 3, which is size-2 and
		// the real C; settling on 4 (a copy of A) jumps to 1.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			if (host.bannerPager.getCurrentItem() == 0) {
				host.bannerPager.setCurrentItem(host.loopList.size() - 2, false);
			} else if (host.bannerPager.getCurrentItem() == host.loopList
					.size() - 1) {
				host.bannerPager.setCurrentItem(1, false);
			}
		}
	}
}
