/*
 * Callbacks that ResizeLayout raises on layout passes and on keyboard show or hide.
 */
package com.ixrivo.szlife.ui.view;

/**
 * 输入法弹出监听器接口
 * 
 * @file KeyboardListener.java
 * 
 */
public interface KeyboardListener {
	public void onLayoutChanged();

	public void onKeyboardShow();

	public void onKeyboardHide();
}
