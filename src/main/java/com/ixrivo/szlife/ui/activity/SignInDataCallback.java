/*
 * Both outcomes end in show. show replaces UserSignInActivity's signInAdapter with a new
 * SignInAdapter for this year and month and sets it on the grid. It then updates the title and the
 * day panel and ends the loading state.
 */
package com.ixrivo.szlife.ui.activity;

import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.model.ItemListResult2;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.adapter.SignInAdapter;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

/**
 * The signed days of one month: the calendar is rebuilt on them and the day panel refreshed. The
 * first load also keeps the month's count as the session level. A failure shows the month unsigned.
 */
class SignInDataCallback extends AsyncHttpResponseHandler {

	final UserSignInActivity activity;
	final int year;
	final int month;
	final SignInType type;

	SignInDataCallback(UserSignInActivity activity, int year, int month, SignInType type) {
		this.activity = activity;
		this.year = year;
		this.month = month;
		this.type = type;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		ItemListResult2 result = JsonResponseParser.parsePhoneList(content);
		// A reply other than C0000 counts as no signed days, the same as a failure.
		show("C0000".equals(result.getReturnCode()) ? result.getItems() : new ArrayList());
	}

	@Override
	public void onFailure(Throwable error, String content) {
		show(new ArrayList());
	}

	private void show(ArrayList signedDates) {
		// On INIT the count is stored even when the list is empty, so a failed first load sets the
		// level to 0.
		if (type == SignInType.INIT) {
			SessionData.getInstance().setSignedDays(signedDates.size());
		}
		activity.signInAdapter = new SignInAdapter(activity, year, month, signedDates);
		activity.calendarGrid.setAdapter(activity.signInAdapter);
		activity.setMonthTitle(activity.titleView);
		activity.refreshCalendar();
		// A failed load also reaches this line, so the loading view is cleared on both paths.
		activity.loadingLayout.setLoadingState(LoadingState.FINISH);
	}
}
