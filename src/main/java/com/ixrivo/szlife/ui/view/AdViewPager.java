/*
 * A ViewPager that tells a tap from a swipe by comparing the finger's down and up points against
 * the system touch slop.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** Banner pager that reports a tap (a touch that did not move) with the current page index. */
public class AdViewPager extends ViewPager {

	private IndexChangeListener singleClickListener;
	/**
	 * Where the current gesture began; read again when the finger lifts.
	 */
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
	 * A tap (a touch that did not move) is reported here once; the page under it gets a cancel
	 * instead of the lift, so its own click does not open the banner a second time.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && singleClickListener != null) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			// Both axes must stay within the slop. If the slop were 16 px, down at (100, 50) and
			// up at (110, 55) is a tap, while up at (130, 50) is a swipe.
			if (Math.abs(ev.getX() - downX) < slop && Math.abs(ev.getY() - downY) < slop) {
				singleClickListener.onIndexChanged(getCurrentItem());
				// A copy of the up event turned into a cancel, recycled after use because obtain
				// takes it from a pool.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
				return true;
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
