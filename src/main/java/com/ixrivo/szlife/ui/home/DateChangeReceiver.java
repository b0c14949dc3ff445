/*
 * Reacts to the app's date-change broadcast by clearing the session's signed-today flag and, when
 * the sign-in calendar fragment is visible and has finished its first resume, refreshing its
 * button, today fields, pages and selection for the new day.
 */
package com.ixrivo.szlife.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.util.DateUtil;

/**
 * 日期变更广播
 */
public class DateChangeReceiver extends BroadcastReceiver {

    final SignInCalendarFragment owner;

    public DateChangeReceiver(SignInCalendarFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.ixrivo.szlife.broadcast.OTA.date.change")) {
            SessionData.getInstance().setSignedToday(false);
            // The session flag is cleared whatever the fragment's state, but the view work is
            // skipped unless the fragment is visible and has resumed at least once.
            if (owner.visible && owner.firstResumeDone) {
                owner.updateSignButton();
                // Today's year, month and day are stored before refreshPages and updateSelection
                // run, so those calls see the new date in the fragment's fields.
                owner.todayYear = DateUtil.getToday().year;
                owner.todayMonth = DateUtil.getToday().month;
                owner.todayDay = DateUtil.getToday().day;
                owner.refreshPages(true, true);
                owner.updateSelection();
            }
        }
    }

}
