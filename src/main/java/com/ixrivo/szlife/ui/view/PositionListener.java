package com.ixrivo.szlife.ui.view;

/**
 * 位置变化监听接口
 * 
 * @file PositionListener.java
 *
 */
public interface PositionListener {
	/**
	 * 位置发生变化时调用的方法
	 * 
	 * @param index
	 *            当前位置的索引
	 */
	public void onPositionChanged(final int index);
}
