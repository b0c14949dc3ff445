/*
 * Draws one icon per real banner page and keeps the selected icon in step with the attached pager.
 * It takes over the pager's page listener, so other code must register through
 * setOnPageChangeListener, which receives every callback after the icons update.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.viewpagerindicator.IconPagerAdapter;

/**
 * A row of icons, one per banner, the current one selected. A looping adapter pads its list with
 * a copy at each end (more than two pages), so page p shows as icon p - 1.
 */
public class BannerPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;

	public BannerPageIndicator(Context context) {
		super(context);
	}

	public BannerPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		pager.setOnPageChangeListener(this);
		// Building the icons needs the pager, so notifyDataSetChanged must not be called before
		// setViewPager.
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
		listener = pageChangeListener;
	}

	public void notifyDataSetChanged() {
		removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		int count = adapter.getCount();
		// With more than two pages, the padded copies at index 0 and count - 1 get no icon; 5
		// pages give icons for pages 1, 2 and 3.
		for (int i = count > 2 ? 1 : 0; i < (count > 2 ? count - 1 : count); i++) {
			ImageView icon = new ImageView(getContext());
			// The adapter must implement IconPagerAdapter.
			icon.setImageResource(((IconPagerAdapter) adapter).getIconResId(i));
			icon.setPadding(4, 0, 4, 0);
			addView(icon);
		}
		select(pager.getCurrentItem());
	}

	private void select(int page) {
		int index = getChildCount() > 0 && pager.getAdapter().getCount() > 2
				? (page - 1 + getChildCount()) % getChildCount() : page;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(i == index);
		}
	}

	@Override
	public void onPageSelected(int position) {
		select(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
