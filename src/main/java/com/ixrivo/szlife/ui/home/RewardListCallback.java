package com.ixrivo.szlife.ui.home;

import java.util.ArrayList;

class RewardListCallback extends com.b.a.a.f {

    final SignInCalendarFragment owner;

    RewardListCallback(SignInCalendarFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void a(int statusCode, String content) {
        super.a(statusCode, content);
        com.ixrivo.szlife.model.CheckInResult result = com.ixrivo.szlife.json.JsonResponseParser
                .parseCheckInResult(content);
        // The reward entry is enabled only for C0000 with a non-null, non-empty list. Any other
        // code, a null list or an empty list disables it.
        boolean enabled = false;
        String code = result.getCode();
        if (code.equals("C0000")) {
            ArrayList checkInItems = result.getItems();
            if (checkInItems != null) {
                if (checkInItems.size() > 0) {
                    enabled = true;

                }

            }
        }
        owner.rewardEntryLayout.setEnabled(enabled);

    }

    @Override
    public void a(Throwable error, String content) {
        // The failure path leaves the entry's enabled state as it was.
        super.a(error, content);

    }

    @Override
    public void c() {
        super.c();

    }
}
