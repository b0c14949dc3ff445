/*
 * Closes the sign-in result dialog and, for a successful claim, offers to share the prize; the
 * result code and prize name are fixed when the listener is built.
 */
package com.ixrivo.szlife.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.ixrivo.szlife.R;

class RewardDialogClickListener implements View.OnClickListener {

	final UserSignInRewardActivity activity;
	private final Dialog dialog;
	private final String resultCode;
	private final String prizeName; 
	RewardDialogClickListener(final UserSignInRewardActivity activity, final Dialog dialog,final String resultCode,final String prizeName){
		this.activity=activity;
		this.dialog=dialog;
		this.resultCode=resultCode;
		this.prizeName=prizeName;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Only result code C0000 opens the share dialog, whose text is
		// sign_in_reward_share_content formatted with prizeName; any other code just closes the
		// dialog.
		if(resultCode.equals("C0000")) {
			activity.showShareDialog(activity.getResources().getString(R.string.sign_in_reward_share_content,prizeName));
		}
	}
}
