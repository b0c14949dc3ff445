package com.ixrivo.szlife.ui.home;

class RefreshListener2 implements com.handmark.pulltorefresh.library.l {
    final ArticleListFragment owner;

    RefreshListener2(ArticleListFragment fragment) {
        owner = fragment;
    }

    /**
     * 列表刷新监听
     */
    @Override
    public void a(com.handmark.pulltorefresh.library.e refreshView) {
        // Pull-down reloads with REFRESH, which replaces the list and writes the cache.
        owner.loadData(LoadType.REFRESH);
    }
}
