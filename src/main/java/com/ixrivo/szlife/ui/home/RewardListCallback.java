/*
 * Enables the reward entry in the sign-in calendar only when the check-in detail request returns
 * code C0000 with at least one record. The failure and finish callbacks add nothing beyond the
 * library's handling.
 */
package com.ixrivo.szlife.ui.home;

import java.util.ArrayList;

class RewardListCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

    final SignInCalendarFragment owner;

    RewardListCallback(SignInCalendarFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        com.ixrivo.szlife.model.CheckInResult result = com.ixrivo.szlife.json.JsonResponseParser
                .parseCheckInDetailList(content);
        // The flag starts false, so a null or empty record list, or any other return code,
        // disables the entry.
        boolean enabled = false;
        String code = result.getReturnCode();
        if (code.equals("C0000")) {
            ArrayList checkInItems = result.getRecords();
            if (checkInItems != null) {
                if (checkInItems.size() > 0) {
                    enabled = true;

                }

            }
        }
        owner.rewardEntryLayout.setEnabled(enabled);

    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);

    }

    @Override
    public void onFinish() {
        super.onFinish();

    }
}
