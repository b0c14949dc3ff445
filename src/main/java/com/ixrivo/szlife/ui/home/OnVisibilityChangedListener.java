package com.ixrivo.szlife.ui.home;

/**
 * 可见性变化监听器接口
 * 用于监听Fragment可见性变化事件
 */
public interface OnVisibilityChangedListener {
    /**
     * 可见性变化回调方法
     * @param isVisibleToUser Fragment是否对用户可见
     */
    void onVisibilityChanged(boolean isVisibleToUser);
}
