/*
 * Receives banner XML, cached and fresh, parses it with ContentLoader, then signals loadHandler so
 * bindAds runs on that handler's thread.
 */
package com.ixrivo.szlife.ui.home;

import com.ixrivo.szlife.model.ContentLoader;
import com.ixrivo.szlife.request.ResponseCallback;

class CacheCallback extends ResponseCallback {
    final ArticleListFragment owner;

    CacheCallback(ArticleListFragment fragment) {
        owner = fragment;
    }

    /** 解析内容后通知刷新广告条 */
    @Override
    public void onCacheLoaded(String s) {
       ContentLoader contentloader = new ContentLoader(owner.getActivity());
       contentloader.loadContent(s, false);
       // The message code is ignored; DelayedLoadHandler only needs the signal.
       owner.loadHandler.sendEmptyMessage(0);
    }

    /** 解析内容后通知刷新广告条 */
    @Override
    public void onSuccess(String s) {
       ContentLoader contentloader = new ContentLoader(owner.getActivity());
       contentloader.loadContent(s, false);
       owner.loadHandler.sendEmptyMessage(0);
    }
}
