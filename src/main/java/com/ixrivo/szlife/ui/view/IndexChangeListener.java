package com.ixrivo.szlife.ui.view;

/**
 * 
 * @file IndexChangeListener.java
 * 
 */
public interface IndexChangeListener {
	/**
	 * 索引发生变化时调用该方法
	 * 
	 * @param index
	 *            当前索引
	 */
	public void onIndexChanged(final int index);
}
