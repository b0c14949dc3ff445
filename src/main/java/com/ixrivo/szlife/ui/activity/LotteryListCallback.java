/*
 * HTTP handler for a further page of the winning-records list. Each record is appended to
 * recordItems as a KeyValueItem (date as description, activity name, award name), and then the
 * adapter is notified. A page of fewer than 20 entries, or a return code other than C0000, marks
 * the list as ended. onFinish clears loadingMore and completes the pull-to-refresh after both
 * success and failure.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LotteryRecord;
import com.ixrivo.szlife.model.LotteryRecordResult;
import com.ixrivo.szlife.model.data.KeyValueItem;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.view.LoadingState;

import java.util.ArrayList;

/**
 * 中奖列表回调
 * 
 */
class LotteryListCallback extends AsyncHttpResponseHandler {

	final ShakeLotteryActivity activity;

	LotteryListCallback(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, String result) {
		super.onSuccess(statusCode, result);
		LotteryRecordResult lotteryRecordResult = JsonResponseParser.parseSearchResult(result);
		if (lotteryRecordResult.getReturnCode().equals("C0000")) {
			final ArrayList<LotteryRecord> lotteryRecords = lotteryRecordResult
					.getRecords();
			// 20 works as the page size here. A page of 19 ends the list; exactly 20 leaves
			// reachedEnd false, so a further load may follow and may come back empty.
			if (lotteryRecords.size() < 20) {
				activity.footerProgress.setVisibility(View.GONE);
				activity.footerText.setText(R.string.loaded_all);
				activity.reachedEnd = true;
			}
			// Unlike the first-page handler, nothing is cleared here, so rows build up across
			// pages.
			KeyValueItem keyValueItem = null;
			for (LotteryRecord lotteryRecord : lotteryRecords) {
				keyValueItem = new KeyValueItem();
				keyValueItem.setDescription(lotteryRecord.getDate());
				keyValueItem.setName(lotteryRecord.getActivityName());
				keyValueItem.setValue(lotteryRecord.getAwardName());
				activity.recordItems.add(keyValueItem);
			}
			activity.awardAdapter.notifyDataSetChanged();
		} else {
			activity.footerProgress.setVisibility(View.GONE);
			activity.footerText.setText(R.string.loaded_all);
			activity.reachedEnd = true;
		}
	}

	@Override
	public void onFailure(Throwable error, String result) {
		super.onFailure(error, result);
		// The footer goes back to the loading text instead of the end text, and reachedEnd stays
		// unchanged.
		activity.footerText.setText(R.string.loading);
		if (activity.currentTab == TabType.RECORD) {
			activity.loadingLayout.setLoadingState(LoadingState.ERROR);
			activity.loadingLayout.setNoResultText("加载失败");
		} else if (activity.currentTab == TabType.RULE) {
			activity.recordListView.setSelection(0);
		}

	}

	@Override
	public void onFinish() {
		super.onFinish();
		// Because this runs after success and failure alike, loadingMore is cleared even when the
		// request fails.
		activity.loadingMore = false;
		activity.recordList.onRefreshComplete();
	}
}
