/*
 * Scroll view that stops intercepting touch events while its listener reports a drag in progress,
 * so the grid inside receives the finger moves instead of the scroll view taking them. The
 * listener must be set before the first touch arrives.
 */
package com.cn.welbetro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class DragSrcollView extends ScrollView {

	private OnDragEventListener dragListener;

	public DragSrcollView(Context context) {
		super(context);
	}

	public DragSrcollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DragSrcollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
		boolean result;
		switch (paramMotionEvent.getAction()) {
		// Actions 2 and 0 are MOVE and DOWN. When no drag is active, control falls through to the
		// normal scroll interception.
		case 2:
		case 0:
			if (dragListener.onDragEvent()) {
				result = false;
				break;
			}
		default:
			result = super.onInterceptTouchEvent(paramMotionEvent);
		}
		return result;
	}

	public void setOnDragingEventListener(
			OnDragEventListener paramOnDragEventListener) {
		this.dragListener = paramOnDragEventListener;
	}
}
