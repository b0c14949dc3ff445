/*
 * Runnable posted by CategoryNewsFragment.onFirstShow with a 200 ms delay; when run, it starts the
 * fragment's initial load through loadData(LoadType.INIT).
 */
package com.ixrivo.szlife.ui.home;

/**
 * 分类新闻Fragment初始化运行任务
 */
class CategoryInitRunnable implements Runnable {
    final CategoryNewsFragment owner;

    /**
     * 构造函数
     *
     * @param categoryNewsFragment Fragment实例
     */
    CategoryInitRunnable(CategoryNewsFragment categoryNewsFragment) {
        owner = categoryNewsFragment;
    }

    /**
     * 运行初始化任务
     * 初始化时加载数据
     */
    @Override
    public void run() {
        // 初始化加载数据
        owner.loadData(LoadType.INIT);
    }
}
