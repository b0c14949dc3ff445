/*
 * Receives the banner-ad reply and hands the body to ContentLoader, then posts message 0 to
 * adRefreshHandler so the fragment rebuilds its banners.
 */
package com.ixrivo.szlife.ui.home;

import com.ixrivo.szlife.model.ContentLoader;
import com.ixrivo.szlife.request.ResponseCallback;

class AdRequestCallback extends ResponseCallback {
	final BannerListFragment host;

	AdRequestCallback(BannerListFragment host) {
		this.host = host;
	}

	@Override
	public void onSuccess(String content) {
		ContentLoader contentLoader = new ContentLoader(host.getActivity());
		contentLoader.loadContent(content, false);
		host.adRefreshHandler.sendEmptyMessage(0);
	}

	@Override
	public void onFailure(int statusCode, String content) {
		ContentLoader contentLoader = new ContentLoader(host.getActivity());
		contentLoader.loadContent(content, false);
		host.adRefreshHandler.sendEmptyMessage(0);
	}
}
