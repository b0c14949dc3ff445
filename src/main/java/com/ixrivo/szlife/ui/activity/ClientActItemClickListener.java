/*
 * Opens the entry tapped in the client activity list. An entry with an external link goes to
 * BrowserActivity with that link, and one without a link goes to EventInformationActivity keyed by
 * its numeric content id.
 */
package com.ixrivo.szlife.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ixrivo.szlife.model.bean.Detail;
import com.ixrivo.szlife.util.AppUtils;

import java.net.MalformedURLException;
import java.net.URL;

class ClientActItemClickListener implements OnItemClickListener {
    final ClientActListActivity activity;

    ClientActItemClickListener(final ClientActListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		// The row id, cast to int, indexes activity.comments; the position is not used.
		String url = ((Detail) activity.comments.get((int) id)).getExternalLink();

		if (!AppUtils.isStringEmpty(url)) {
			if (!url.startsWith("http://") && !url.startsWith("https://")) {
				url = "http://" + url;
			}

			// Constructing the URL only validates the string; if it is malformed the tap is
			// ignored and nothing opens.
			try {
				new URL(url);
			} catch (final MalformedURLException e) {
				return;
			}
			Intent intent = new Intent();

			intent.setClass(activity, BrowserActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			bundle.putBoolean("is_client_activity", false);
			intent.putExtras(bundle);

			activity.startActivity(intent);
		} else {

			final Intent intent = new Intent(activity,
					EventInformationActivity.class);
			final String remark = ((Detail) activity.comments
					.get((int) id)).getContentId();
			intent.putExtra("isFromClientAct", true);
			// The content id must be a decimal integer string, or parseInt throws
			// NumberFormatException.
			intent.putExtra("activityId", Integer.parseInt(remark));
			activity.startActivity(intent);

		}
	}
}
