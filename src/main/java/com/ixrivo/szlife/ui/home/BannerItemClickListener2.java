/*
 * Opens the banner tapped in the pager: LINK and CLIENT items open their URL in BrowserActivity,
 * ACTIVITY items open EventCenterDetailActivity, and items of any other category do nothing.
 */
package com.ixrivo.szlife.ui.home;

import android.content.Intent;
import android.os.Bundle;

import com.ixrivo.szlife.model.ContentItem;
import com.ixrivo.szlife.model.ContentKind;
import com.ixrivo.szlife.ui.activity.BrowserActivity;
import com.ixrivo.szlife.ui.activity.EventCenterDetailActivity;
import com.ixrivo.szlife.ui.view.IndexChangeListener;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Opens the banner at index, a position in loopList (the pager's padded list). A null item is ignored.
 */
class BannerItemClickListener2 implements IndexChangeListener {
	final BannerListFragment host;

	BannerItemClickListener2(BannerListFragment host) {
		this.host = host;
	}

	@Override
	public void onIndexChanged(int index) {
		ContentItem item = (ContentItem) host.loopList.get(index);
		if (item == null) {
			return;
		}
		if (item.getCategory() == ContentKind.LINK
				|| item.getCategory() == ContentKind.CLIENT) {
			String url = item.getUrl();
			// A null or empty URL ends the click with nothing opened.
			if (url != null && !url.equals("")) {
				if (!url.startsWith("http://") && !url.startsWith("https://")) {
					url = "http://" + url;
				}
				try {
					// Used only as a check: a URL that java.net.URL cannot parse ends the click
					// and no activity is started.
					new URL(url);
				} catch (MalformedURLException e) {
					return;
				}
				Intent intent = new Intent();
				intent.setClass(host.getActivity(), BrowserActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				// The flag is true only for CLIENT items, which lets BrowserActivity tell the two
				// link kinds apart.
				bundle.putBoolean("is_client_activity",
						item.getCategory() == ContentKind.CLIENT);
				intent.putExtras(bundle);
				host.getActivity().startActivity(intent);
			}
		} else if (item.getCategory() == ContentKind.ACTIVITY) {
			Intent intent = new Intent(host.getActivity(),
					EventCenterDetailActivity.class);
			Bundle bundle = new Bundle();
			// The event id passed on is the item's hits value.
			bundle.putInt("activityId", item.getHits());
			intent.putExtras(bundle);
			host.getActivity().startActivity(intent);
		}
	}
}
