package com.ixrivo.szlife.ui.activity;

/**
 * tab类型
 * 
 */
enum TabType {
	/** 活动规则 */
	RULE,
	/** 中奖纪录 */
	RECORD
}
