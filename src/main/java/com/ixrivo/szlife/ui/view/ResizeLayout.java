/*
 * Layout that infers the soft keyboard from changes in its own height and reports to a
 * KeyboardListener. A drop of more than 100 px sets keyboardShown and a rise of more than 100 px
 * clears it. While the keyboard is shown, smaller changes in either direction are reported as
 * another show. onLayout reports layout passes only while the keyboard counts as shown.
 */
package com.ixrivo.szlife.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 通过高度变化判断输入法面板弹出或收起的布局
 * 
 * @file ResizeLayout.java
 *
 */
public class ResizeLayout extends RelativeLayout {
	private boolean keyboardShown = false;
	private final int minKeyboardDelta = 100;
	private KeyboardListener keyboardListener;

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (keyboardListener != null && keyboardShown) {
			keyboardListener.onLayoutChanged();			
		}
	}

	/**
	 * 高度减少超过阈值视为输入法弹出，增加超过阈值视为输入法收起
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first sizing has no earlier height to compare against, so it is skipped.
		if (oldh == 0) {
			return;
		}
		// For example, oldh 1800 and h 1000 give a drop of 800, which is over 100, so the keyboard
		// counts as shown.
		if (oldh - h > minKeyboardDelta) {
			keyboardShown = true;
			if (keyboardListener != null) {
				keyboardListener.onKeyboardShow();
			}
		} else if (h < oldh && keyboardShown) {
			if (keyboardListener != null) {
				keyboardListener.onKeyboardShow();
			}
		} else if (h - oldh > minKeyboardDelta) {
			keyboardShown = false;
			if (keyboardListener != null) {
				keyboardListener.onKeyboardHide();
			}
		} else if (h > oldh && keyboardShown) {
			if (keyboardListener != null) {
				keyboardListener.onKeyboardShow();
			}
		}
	}

	public void setOnKeyboardShowListener(KeyboardListener keyboardListener) {
		this.keyboardListener = keyboardListener;
	}
}
