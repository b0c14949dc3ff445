/*
 * Scroller that runs every startScroll call for a fixed 1000 ms, whatever duration the caller
 * passes.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.widget.Scroller;

/**
 * 自定义的Scroller类
 * 
 * @file FixedDurationScroller.java
 * 
 */
public class FixedDurationScroller extends Scroller {

	private int duration = 1000;

	public FixedDurationScroller(Context context) {
		super(context);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		// The four-argument form also uses the fixed duration instead of the Scroller default.
		super.startScroll(startX, startY, dx, dy, duration);
	}

	/**
	 * 忽略传入的时长，始终使用固定时长
	 */
	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
