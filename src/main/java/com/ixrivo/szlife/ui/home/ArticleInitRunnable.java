/*
 * Runnable that starts the first load of a MagazineListFragment by calling its loadData with
 * LoadType.INIT when run.
 */
package com.ixrivo.szlife.ui.home;

/**
 * 文章初始化加载任务
 */
class ArticleInitRunnable implements Runnable {
    final MagazineListFragment owner;

    /**
     * 构造函数
     *
     * @param fragment 所属Fragment实例
     */
    ArticleInitRunnable(MagazineListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        owner.loadData(LoadType.INIT);
    }
}
