package com.cn.welbetro;

/**
 * ViewMove calls this once its animation ends, with the from and to positions given to start.
 */
public interface OnMoveViewChangeListener
{
	/**
	 * 更改布局Move结束<br>
	 * @param paramInt1 Move的起始位置
	 * @param paramInt2 Move的结束位置
	 */	
	void OnViewChanged(int paramInt1, int paramInt2);
	
}
