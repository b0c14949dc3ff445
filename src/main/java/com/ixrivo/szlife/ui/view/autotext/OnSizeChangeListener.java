/*
 * Callback given the new and previous text sizes in pixels after a resize.
 */
package com.ixrivo.szlife.ui.view.autotext;

/**
 * 
 * 字体大小调整监听器
 *
 */
public interface OnSizeChangeListener {
	public void onSizeChanged(float newSize, float oldSize);
}
