/*
 * Tells the month-data callback why a load was started.
 */
package com.ixrivo.szlife.ui.home;

/**
 * 月/日加载动作类型
 * 
 */
public enum LoadState {
	INIT, SUCCESS, FAILURE, OTHER
}
