/*
 * Handles client content from either a fresh reply or the cache. Both paths pass the content to a
 * new ContentLoader for the fragment's activity and then send message 0 to the fragment's banner
 * handler.
 */
package com.ixrivo.szlife.ui.home;

import com.ixrivo.szlife.model.ContentLoader;
import com.ixrivo.szlife.request.ResponseCallback;

class ClientCallback extends ResponseCallback {

    final HomeFragment owner;

    ClientCallback(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onSuccess(String content) {
        new ContentLoader(owner.getActivity()).loadContent(content, false);
        owner.bannerHandler.sendEmptyMessage(0);
    }

    @Override
    public void onCacheLoaded(String content) {
        new ContentLoader(owner.getActivity()).loadContent(content, false);
        owner.bannerHandler.sendEmptyMessage(0);
    }
}
