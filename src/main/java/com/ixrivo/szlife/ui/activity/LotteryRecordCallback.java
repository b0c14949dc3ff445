/*
 * HTTP handler for the first page, or a refresh, of the winning-records list. On success it resets
 * the footer and end state, replaces recordItems with the new records, re-adds the footer and
 * marks the end when fewer than 20 arrive. It then shows or hides recordLayout according to
 * currentTab. A return code other than C0000 shows a no-records state. A failure shows an error
 * only on the rule tab, or on the record tab during an initial load.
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
 * 中奖纪录回调
 * 
 */
class LotteryRecordCallback extends AsyncHttpResponseHandler {

	final ShakeLotteryActivity activity;

	LotteryRecordCallback(ShakeLotteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, String result) {
		super.onSuccess(statusCode, result);
		// Removing the footer before adding it back keeps a single footer across repeated
		// refreshes.
		activity.recordListView.removeFooterView(activity.footerView);
		activity.footerText.setText(R.string.loading);
		activity.footerProgress.setVisibility(View.VISIBLE);
		// These resets undo any end-of-list state left by an earlier load before the new page is
		// checked.
		activity.reachedEnd = false;
		LotteryRecordResult lotteryRecordResult = JsonResponseParser.parseSearchResult(result);
		if (lotteryRecordResult.getReturnCode().equals("C0000")) {
			final ArrayList<LotteryRecord> lotteryRecords = lotteryRecordResult
					.getRecords();
			activity.recordItems.clear();
			KeyValueItem keyValueItem = null;
			for (LotteryRecord lotteryRecord : lotteryRecords) {
				keyValueItem = new KeyValueItem();
				keyValueItem.setDescription(lotteryRecord.getDate());
				keyValueItem.setName(lotteryRecord.getActivityName());
				keyValueItem.setValue(lotteryRecord.getAwardName());
				activity.recordItems.add(keyValueItem);
			}
			// The footer is added with no data object and cannot be selected.
			activity.recordListView.addFooterView(activity.footerView, null,
					false);
			if (lotteryRecords.size() < 20) {
				activity.footerProgress.setVisibility(View.GONE);
				activity.footerText.setText(R.string.loaded_all);
				activity.reachedEnd = true;
			}
			activity.loadingLayout.setLoadingState(LoadingState.FINISH);
			if (activity.currentTab == TabType.RECORD) {
				activity.awardAdapter.notifyDataSetChanged();
				activity.recordLayout.setVisibility(View.VISIBLE);
			} else if (activity.currentTab == TabType.RULE) {
				activity.recordLayout.setVisibility(View.GONE);
			}
			// Scrolls back to the top because the list content was replaced.
			activity.recordListView.setSelection(0);
		} else {
			/* 暂无中奖记录 */
			activity.loadingLayout.setLoadingState(LoadingState.NO_RESULT);
			activity.loadingLayout.setNoResultText("暂无中奖记录");
		}
	}

	@Override
	public void onFailure(Throwable error, String result) {
		super.onFailure(error, result);
		if (activity.currentTab == TabType.RECORD) {
			// A failed refresh or load-more on the record tab keeps the current list instead of
			// switching to the error state.
			if (activity.loadState == RecordLoadType.INIT) {
				/* 加载失败 */
				activity.loadingLayout.setLoadingState(LoadingState.ERROR);
				activity.loadingLayout.setErrorText("加载失败");
			}
		} else if (activity.currentTab == TabType.RULE) {
			/* 加载失败 */
			activity.loadingLayout.setLoadingState(LoadingState.ERROR);
			activity.loadingLayout.setErrorText("加载失败");
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.recordList.onRefreshComplete();
	}
}
