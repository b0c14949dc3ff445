package com.ixrivo.szlife.ui.activity;

/**
 * 加载类型枚举
 */
enum LoadType {
    /**
     * 第一次加载
     */
    INIT,

    /**
     * 加载更多
     */
    LOADMORE,
    /**
     * 其它月份的加载
     */
    OTHER;
}
