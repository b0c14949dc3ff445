/*
 * Builds one TabTextView per pager page inside a horizontal LinearLayout, links each tab back to
 * its page index, and takes over the pager's page listener. Page changes, whether from a swipe or
 * a tab tap, come back through onPageSelected. That method selects and centres the tab, then
 * relays the change to the listener set through setOnPageChangeListener.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Scrollable row of page titles over a ViewPager; a tap shows that page, and the shown page's tab
 * is selected and scrolled into view. Tabs are at most a third of the width when they overflow.
 */
public class FragmentTabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	/**
	 * Read by the tabs while they measure; -1 when there are two tabs or fewer.
	 */
	int maxTabWidth;
	private final LinearLayout tabs;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;

	public FragmentTabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs);
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		pager.setOnPageChangeListener(this);
		// The pager must already have its adapter, since building the tabs reads it.
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
		listener = pageChangeListener;
	}

	public void notifyDataSetChanged() {
		tabs.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TabTextView tab = new TabTextView(this, getContext());
			tab.index = i;
			tab.setText(adapter.getPageTitle(i));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(((TabTextView) v).getIndex());
				}
			});
			tabs.addView(tab);
		}
		// Selects the current page's tab right away, because the pager sends no callback for a
		// page already shown.
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Set before super.onMeasure so the tabs measured in this pass see it; a 1080 px width
		// with five tabs gives 360.
		maxTabWidth = tabs.getChildCount() > 2 ? MeasureSpec.getSize(widthMeasureSpec) / 3 : -1;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == position);
		}
		if (position < tabs.getChildCount()) {
			View tab = tabs.getChildAt(position);
			// Centres the tab: left 700 and width 200 in a 1080-wide view scroll to 700 - 440 =
			// 260.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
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
