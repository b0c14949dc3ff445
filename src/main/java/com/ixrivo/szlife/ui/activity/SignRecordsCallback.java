/*
 * Parses the event page and fills the record list of the BaseActivity it was made for.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;
import android.widget.ListView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.model.ActivityListResult;
import com.ixrivo.szlife.ui.adapter.ActivityListAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;

/** The events of the chosen days, listed under the calendar; none or a failure leaves the list empty. */
class SignRecordsCallback extends AsyncHttpResponseHandler {

	final BaseActivity activity;

	SignRecordsCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		ActivityListResult result = JsonResponseParser.parseActivityPage(content);
		ListView list = (ListView) activity.findViewById(R.id.base_record_list);
		// Unlike the other replies, success here is a numeric return code of 0. The list is looked
		// up by id, so nothing happens on a screen without base_record_list, and the list is made
		// visible only once it is filled.
		if (result.getReturnCode() == 0 && list != null) {
			list.setAdapter(new ActivityListAdapter(activity, result.getActivities()));
			list.setVisibility(View.VISIBLE);
		}
	}
}
