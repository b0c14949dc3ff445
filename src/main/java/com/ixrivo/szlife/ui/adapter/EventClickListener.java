/*
 * Opens a clicked activity entry: an entry with a link goes to the in-app browser with that link,
 * and any other entry goes to the event detail screen by its activity ID.
 */
package com.ixrivo.szlife.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrivo.szlife.model.ActivityItem;
import com.ixrivo.szlife.ui.activity.BrowserActivity;
import com.ixrivo.szlife.ui.activity.EventCenterDetailActivity;
import com.ixrivo.szlife.util.AppUtils;

import java.net.MalformedURLException;
import java.net.URL;

class EventClickListener implements View.OnClickListener {


	private final ActivityItem item;
	final NewsListAdapter2 adapter;


	EventClickListener(NewsListAdapter2 adapter, ActivityItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {

		String link = item.getLink();

		if (!AppUtils.isStringEmpty(link)) {

			if(!link.startsWith("http://") && !link.startsWith("https://"))
				link = "http://" + link;

			try {

				// The URL is built only to check that the link parses; a MalformedURLException
				// makes the click do nothing.
				@SuppressWarnings("unused")
				URL url = new URL(link);

			} catch (MalformedURLException e) {

				return;

			}
			
			Intent intent = new Intent();
			intent.setClass(this.adapter.context, BrowserActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", link);

			bundle.putBoolean("is_client_activity",false);

			intent.putExtras(bundle);
			this.adapter.context.startActivity(intent);

		} else {

			// An empty link falls back to the detail screen, which receives only the activity ID
			// under the "activityId" key.
			Intent intent = new Intent(this.adapter.context, EventCenterDetailActivity.class);

			Bundle bundle = new Bundle();

			bundle.putInt("activityId", this.item.getActivityId());

			intent.putExtras(bundle);

			this.adapter.context.startActivity(intent);

		}

	}

}
