/*
 * Stores the sign-in history returned for fetchFromServer in SessionData, then wakes
 * HistoryHandler with message 2 for a plain fetch or 4 when loadMore is set. A failed plain fetch
 * sends message 3; a failed loadMore fetch only ends the loading state.
 */
package com.ixrivo.szlife.ui.home;

import java.util.ArrayList;

import com.ixrivo.szlife.model.CheckInRecord;
import com.ixrivo.szlife.model.CheckInResult;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.view.LoadingState;

class RemoteLoadCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final SignHistoryFragment owner;

	private final boolean loadMore;

	RemoteLoadCallback(final SignHistoryFragment owner, final boolean loadMore) {
		super();

		this.owner = owner;
		this.loadMore = loadMore;
	}

	@Override
	public void onSuccess(int errNo, String result) {
		super.onSuccess(errNo, result);

		final CheckInResult r = JsonResponseParser.parseCheckInResultList(result);

		// Any return code other than C0000 stores an empty list, so a later loadFiltered finds no
		// rows rather than stale ones.
		if (r.getReturnCode().equals("C0000")) {
			final ArrayList items = r.getRecords();
			SessionData.getInstance().setHistory(items);
		} else {
			SessionData.getInstance().setHistory(new ArrayList<CheckInRecord>());
		}
		if (!loadMore) {
			owner.handler.sendEmptyMessage(2);
		} else {
			owner.handler.sendEmptyMessage(4);
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (!loadMore) {
			owner.handler.sendEmptyMessage(3);
		} else {
			owner.loadingLayout.setLoadingState(LoadingState.FINISH);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		owner.loadingLayout.setLoadingState(LoadingState.FINISH);
	}

}
