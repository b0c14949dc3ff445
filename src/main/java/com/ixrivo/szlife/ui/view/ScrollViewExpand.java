/*
 * ScrollView that leaves horizontal gestures to its children. It sums the absolute x and y
 * movement since ACTION_DOWN and declines to intercept while the x total is larger than the y
 * total.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewExpand extends ScrollView {
	
	private float lastX = 0;
	private float lastY = 0;
	private float totalDeltaX = 0;
	private float totalDeltaY = 0;

	public ScrollViewExpand(Context context) {
		super(context);
	}

	public ScrollViewExpand(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScrollViewExpand(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 横向累计移动大于纵向时不拦截，交给子View处理
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The totals restart with every new gesture.
			totalDeltaX = 0;
			totalDeltaY = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();
			float deltaX = Math.abs(curX - lastX);
			float deltaY = Math.abs(curY - lastY);
			totalDeltaX += deltaX;
			totalDeltaY += deltaY;
			lastX = curX;
			lastY = curY;
			// For example, moves of (10, 3) and then (8, 6) total x 18 against y 9, so the event
			// stays with the child.
			if (totalDeltaX > totalDeltaY) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

}
