/*
 * Lets a scroll container ask whether a drag is active and pass motion events to the dragging
 * view.
 */
package com.cn.welbetro;

import android.view.MotionEvent;

public abstract interface OnDragEventListener {

	public abstract boolean onDragEvent();

	public abstract void onEvent(MotionEvent paramMotionEvent);
}
