/*
 * Opens the page behind a banner when it is tapped; BannerPagerAdapter creates one listener per
 * page, and the listener looks up the item at its fixed position in the adapter's list only when
 * clicked. Link and client items open BrowserActivity with a normalized URL, and activity items
 * open EventCenterDetailActivity.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrivo.szlife.model.ContentItem;
import com.ixrivo.szlife.model.ContentKind;
import com.ixrivo.szlife.ui.activity.BrowserActivity;
import com.ixrivo.szlife.ui.activity.EventCenterDetailActivity;

import java.net.MalformedURLException;
import java.net.URL;

class BannerClickListener implements View.OnClickListener {
	final BannerPagerAdapter owner;
	private final int position;

	BannerClickListener(BannerPagerAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Because the list is read at click time, a changed list makes this position point at
		// whatever item now sits there.
		ContentItem content = (ContentItem) owner.items.get(position);
		if (content != null) {
			if (content.getCategory() == (ContentKind.LINK)
					|| content.getCategory() == ContentKind.CLIENT) {
				String url = content.getUrl();
				if (url != null && !url.equals("")) {

					if(!(url.startsWith("http://")) && !(url.startsWith("https://"))) {
						url = "http://" + url;
					}
					// only validates the URL; malformed links are ignored
					try {
						new URL(url);
					} catch (MalformedURLException e1) {
					   return;
					}
					Intent intent = new Intent();
					intent.setClass(owner.context, BrowserActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("url", url);
					// True only for CLIENT items; LINK items pass false.
					bundle.putBoolean("is_client_activity", content.getCategory().equals(ContentKind.CLIENT));
					intent.putExtras(bundle);
					owner.context.startActivity(intent);
				}
			} else if (content.getCategory() == ContentKind.ACTIVITY) {

				Intent intent = new Intent(owner.context, EventCenterDetailActivity.class);
				Bundle bundle = new Bundle();
				// The item's hits value is passed on as the activity id.
				bundle.putInt("activityId", content.getHits());
				intent.putExtras(bundle);
				owner.context.startActivity(intent);

			}
		}
	}
}
