/*
 * Handles the response to the reward list request of UserSignInRewardActivity. On success it
 * parses the check-in records, shows the first non-empty activity prompt in pointsText, gives each
 * record a day number from its factor code, sorts the records and binds them to rewardList through
 * a new PrizeAdapter. onFinish then clears loadingRequested, sets the loading layout to FINISH
 * unless onFailure already set ERROR, and posts message 0 to the activity's handler.
 */
package com.ixrivo.szlife.ui.activity;

import android.view.View;

import com.ixrivo.szlife.model.CheckInRecord;
import com.ixrivo.szlife.model.CheckInResult;
import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.ui.adapter.PrizeAdapter;
import com.ixrivo.szlife.ui.view.LoadingState;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.StringConverter;

import java.util.ArrayList;

class RewardListCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final UserSignInRewardActivity activity;
	/**
	 * Set by onFailure, then read and reset to false in onFinish, so a failure only affects the
	 * loading state of the request it belongs to.
	 */
	private boolean failed;
	RewardListCallback(final UserSignInRewardActivity activity){
		this.activity=activity;
	}
	@Override
	public void onSuccess(int statusCode, String json) {
		
		super.onSuccess(statusCode, json);
		CheckInResult checkInResult = JsonResponseParser.parseCheckInDetailList(json);
		// A return code other than C0000 leaves the list and adapter untouched, yet onFinish still
		// reports FINISH, because failed is set only on a transport failure.
		if (checkInResult.getReturnCode().equals("C0000")) {
			ArrayList<CheckInRecord> giftsBeans = checkInResult.getRecords();
			if(giftsBeans != null){
				if(giftsBeans.size() > 0){
					boolean isAppearText = false;
					for(int j = 0; j < giftsBeans.size(); j++) {
						// Only the first record with a prompt is shown, and its text is converted
						// to half-width characters first.
						if(!isAppearText && !AppUtils.isStringEmpty(giftsBeans.get(j).getActivityPrompt())) {
							String displayName = StringConverter.toHalfWidth(giftsBeans.get(j).getActivityPrompt());
							activity.pointsText.setText(displayName);
							isAppearText = true;
						}
						String flag = giftsBeans.get(j).getFactorCode();
						// Codes starting with lastMonth all get day number 40; the others use the
						// digits after the last 'h', so a code ending in "h15" gets day 15.
						if(flag.startsWith("lastMonth")) {
							giftsBeans.get(j).setDayNumber(40);
						} else {
							int position = flag.lastIndexOf("h");
							int day = Integer.parseInt(flag.substring(position+1));
							giftsBeans.get(j).setDayNumber(day);
						}
					}
					AppUtils.sortRecords(giftsBeans);
				}
				// A null record list keeps the previous rewardBeans, and the adapter below is
				// rebuilt from whatever rewardBeans then holds.
				activity.rewardBeans = giftsBeans;
			}
			activity.rewardListAdapter = new PrizeAdapter(activity, activity.rewardBeans);
			activity.rewardList.setAdapter(activity.rewardListAdapter);
			activity.scrollView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(Throwable e, String response) {
		super.onFailure(e, response);
		failed = true;
		activity.loadingLayout.setLoadingState(LoadingState.ERROR);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.loadingRequested = false;
		if (!failed) {
			activity.loadingLayout.setLoadingState(LoadingState.FINISH);
		}
		failed = false;
		activity.handler.sendEmptyMessage(0);
	}
}
