/*
 * Applies the result of claiming the reward at a given index of rewardBeans. The trimmed title of
 * the parsed message serves as a result code. Depending on that code, the record's given count,
 * state, receive time, prompt or given total is updated and the list adapter is refreshed. Codes
 * C0000 and C0122 also set the session's closed flag and show the result dialog with the award
 * name.
 */
package com.ixrivo.szlife.ui.activity;

import android.widget.Toast;

import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.json.JsonResponseParser;

import java.text.SimpleDateFormat;
import java.util.Date;

class SignInRewardCallback extends com.loopj.android.http.AsyncHttpResponseHandler {


	final UserSignInRewardActivity activity;
	/**
	 * Position in rewardBeans of the claimed reward; the response updates whichever record sits at
	 * this index when it arrives.
	 */
	private final int index;
	
	SignInRewardCallback(final UserSignInRewardActivity activity, final int index){
		this.activity=activity;
		this.index=index;
	}
	
	@Override
	public void onSuccess(int statusCode, String json) {
		super.onSuccess(statusCode, json);
		String code = JsonResponseParser.parseMessageResult(json).getTitle().trim();
		boolean isAvailable = false;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		
		// C0000 adds one to the given count, marks the state "1" and stamps the current day as
		// yyyy-MM-dd.
		if(code.equals("C0000")) {
			int count = activity.rewardBeans.get(index).getGiven()+1;
			activity.rewardBeans.get(index).setGiven(count);
			activity.rewardBeans.get(index).setState("1");
			activity.rewardBeans.get(index).setReceiveTime(df.format(date));
			activity.rewardListAdapter.notifyDataSetChanged();
		} else if(code.equals("C0122")) {
			activity.rewardBeans.get(index).setState("1");
			activity.rewardBeans.get(index).setReceiveTime(df.format(date));
			activity.rewardListAdapter.notifyDataSetChanged();
		} else if(code.equals("C0123")) {
			isAvailable = true;
			activity.rewardBeans.get(index).setActivityPrompt("");
			activity.rewardListAdapter.notifyDataSetChanged();
		} else if(code.equals("C0124")) {
			isAvailable = true;
			activity.rewardBeans.get(index).setGiven(activity.rewardBeans.get(index).getStock());
			activity.rewardListAdapter.notifyDataSetChanged();
		} else {
			isAvailable = true;
			Toast.makeText(activity, "领取奖品失败", Toast.LENGTH_LONG).show();
		}
		
		// isAvailable stays false only for C0000 and C0122, the two codes that mark the record
		// claimed.
		if(!isAvailable) {
			SessionData.getInstance().setClosed(true);
			activity.showResultDialog(code, activity.rewardBeans.get(index).getAwardName());
		}
	}
	
	/**
	 * A transport failure only shows the toast and leaves the record unchanged.
	 */
	@Override
	public void onFailure(Throwable e, String response) {
		super.onFailure(e, response);
		Toast.makeText(activity, "领取奖品失败", Toast.LENGTH_LONG).show();	
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
