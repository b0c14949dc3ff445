/*
 * Selects load behavior: INIT uses the cache and full-screen state, LOAD_MORE appends the next
 * page uncached, and REFRESH reloads from the pull-to-refresh header.
 */
package com.ixrivo.szlife.ui.home;

/**
 * 加载类型：初始加载、加载更多、刷新
 */
public enum LoadType {
	INIT, LOAD_MORE, REFRESH;
}
