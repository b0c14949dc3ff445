/*
 * Forwards an exchange-button click to the hosting UserSignInRewardActivity, passing the row
 * position parsed from the button tag; the adapter's context must be that activity or the cast
 * throws.
 */
package com.ixrivo.szlife.ui.adapter;

import android.view.View;

import com.ixrivo.szlife.ui.activity.UserSignInRewardActivity;

class PrizeClickListener implements View.OnClickListener {

	final PrizeAdapter adapter;

	PrizeClickListener(PrizeAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = Integer.parseInt(v.getTag().toString());
		((UserSignInRewardActivity) adapter.context).exchangeReward(position);
	}

}
