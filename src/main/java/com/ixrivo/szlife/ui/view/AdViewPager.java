package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** Banner pager that reports a tap (a touch that did not move) with the current page index. */
public class AdViewPager extends ViewPager {

	private IndexChangeListener singleClickListener;
	private float downX, downY;

	public AdViewPager(Context context) {
		super(context);
	}

	public AdViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSingleClickListener(IndexChangeListener listener) {
		singleClickListener = listener;
	}

	/**
	 * A tap (a touch that did not move) is taken from the page under it, so it is reported once,
	 * here, and the page's own click does not fire as well.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean dragging = super.onInterceptTouchEvent(ev);
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && singleClickListener != null && !dragging) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(ev.getX() - downX) < slop && Math.abs(ev.getY() - downY) < slop) {
				singleClickListener.onIndexChanged(getCurrentItem());
				return true;
			}
		}
		return dragging;
	}
}
