/*
 * Each instance serves one month page of SignRecordActivity and carries that page's own
 * CalendarGridAdapter, so replies for different pages each update their own grid.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.model.ItemListResult2;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.adapter.CalendarGridAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;

/** The signed days of one month page; the first load also keeps the count as the session level. */
class SignDataCallback extends AsyncHttpResponseHandler {

	final SignRecordActivity activity;
	final int year;
	final int month;
	final LoadType loadType;
	final CalendarGridAdapter adapter;

	SignDataCallback(SignRecordActivity activity, int year, int month, LoadType loadType, CalendarGridAdapter adapter) {
		this.activity = activity;
		this.year = year;
		this.month = month;
		this.loadType = loadType;
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		ItemListResult2 result = JsonResponseParser.parsePhoneList(content);
		// Only a C0000 reply changes anything; any other reply leaves the grid as it was.
		if ("C0000".equals(result.getReturnCode())) {
			adapter.setSignedDates(result.getItems());
			if (loadType == LoadType.INIT) {
				// Only an INIT load stores the count as the session's signed days, so browsing
				// other months does not change it; for example, 12 dates on the first load store
				// 12.
				SessionData.getInstance().setSignedDays(result.getItems().size());
			}
			adapter.notifyDataSetChanged();
		}
	}
}
