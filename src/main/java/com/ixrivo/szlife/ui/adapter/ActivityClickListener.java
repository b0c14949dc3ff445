/*
 * Handles a tap on an activity row's action button. It reads the row's ActivityItem from the
 * adapter's shared list by the stored position. When the item has a link, it opens BrowserActivity
 * on that link; when the link is empty, it opens EventCenterDetailActivity with the item's
 * activity id instead.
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

/**
 * Each instance is bound to one row position when the adapter binds that row.
 */
class ActivityClickListener implements View.OnClickListener {

	final ActivityListAdapter adapter;
	private final int position;

	ActivityClickListener(ActivityListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String url = ((ActivityItem) adapter.items.get(position)).getLink();
		// 判断活动链接是否为空
		if (!AppUtils.isStringEmpty(url)) {
			if (!url.startsWith("http://") && !url.startsWith("https://"))
				url = "http://" + url;
			try {
				// The URL object is built only to test the syntax; if that throws, the tap does
				// nothing at all.
				new URL(url);
			} catch (MalformedURLException e) {
				return;
			}

			Intent intent = new Intent();
			intent.setClass(adapter.context, BrowserActivity.class);
			Bundle extras = new Bundle();

			extras.putString("url", url);
			extras.putBoolean("is_client_activity", false);

			intent.putExtras(extras);
			adapter.context.startActivity(intent);
		} else {
			Intent intent = new Intent(adapter.context, EventCenterDetailActivity.class);
			
			Bundle extras = new Bundle();
			extras.putInt("activityId",
					((ActivityItem) adapter.items.get(position)).getActivityId());
			intent.putExtras(extras);
			adapter.context.startActivity(intent);
		}
	}
}
