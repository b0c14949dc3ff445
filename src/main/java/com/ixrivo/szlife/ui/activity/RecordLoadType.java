package com.ixrivo.szlife.ui.activity;

/**
 * 加载类型
 * 
 */
enum RecordLoadType {

	/** 初始化 */
	INIT,
	/** 刷新 */
	REFRESH,
	/** 加载更多 */
	LOADMORE
}
