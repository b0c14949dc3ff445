/*
 * Handles the reply to a sign-in request from the calendar fragment. It first finds the page
 * adapter that holds today. On return code C0000 it records the sign-in in the local cache and the
 * session, reloads that month as a successful sign-in and shows the reward dialog. On T0007 it
 * tells the user, records the day as signed and reloads as a failure. Any other code shows a
 * failure toast. The wait dialog is closed after every reply and on network failure.
 */
package com.ixrivo.szlife.ui.home;

import android.widget.Toast;

import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.ui.adapter.CalendarAdapter;
import com.ixrivo.szlife.util.DateUtil;

class SignInCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

    final SignInCalendarFragment owner;

    SignInCallback(SignInCalendarFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(int statusCode, String content) {
        super.onSuccess(statusCode, content);
        com.ixrivo.szlife.model.Notice notice = com.ixrivo.szlife.json.JsonResponseParser
                .parseCoinResult(content);
        CalendarAdapter adapter = null;
        // Month mode picks the page holding today. That is the current item when this month is
        // shown, one page back when next month is shown, and one forward when last month is shown.
        // Week mode does the same by week. Otherwise adapter stays null.
        if (owner.mode == 0) {
            // For example, if today is in March and the pager shows April at item 10, the adapter
            // at item 9 is used.
            if (DateUtil.getToday().month == owner.displayMonth
                    && DateUtil.getToday().year == owner.displayYear) {
                adapter = owner.getAdapterAt(owner.monthPager.getCurrentItem());
            } else if (DateUtil.getNextMonth().month == owner.displayMonth
                    && DateUtil.getNextMonth().year == owner.displayYear) {
                adapter = owner.getAdapterAt(owner.monthPager.getCurrentItem() - 1);
            } else if (DateUtil.getLastMonth().month == owner.displayMonth
                    && DateUtil.getLastMonth().year == owner.displayYear) {
                adapter = owner.getAdapterAt(owner.monthPager.getCurrentItem() + 1);
            }
        } else if (owner.mode == 1) {
            // 确保周显示相同
            int serial = owner.getAdapterAt(owner.monthPager.getCurrentItem())
                    .getDayAt(0).getDay();
            // Week view matches the Monday of this, last or next week against the shown month,
            // year and first cell's day; last week is one page forward and next week one page
            // back.
            if (DateUtil.getThisWeekMonday().month == owner.displayMonth
                    && DateUtil.getThisWeekMonday().year == owner.displayYear
                    && DateUtil.getThisWeekMonday().day == serial) {
                adapter = owner.getAdapterAt(owner.monthPager.getCurrentItem());
            } else if (DateUtil.getLastWeekMonday().month == owner.displayMonth
                    && DateUtil.getLastWeekMonday().year == owner.displayYear
                    && DateUtil.getLastWeekMonday().day == serial) {
                adapter = owner.getAdapterAt(owner.monthPager.getCurrentItem() + 1);
            } else if (DateUtil.getNextWeekMonday().month == owner.displayMonth
                    && DateUtil.getNextWeekMonday().year == owner.displayYear
                    && DateUtil.getNextWeekMonday().day == serial) {
                adapter = owner.getAdapterAt(owner.monthPager.getCurrentItem() - 1);
            }
        }
        String code = notice.getTitle();
        if (code.equals("C0000")) {
            // total is stored in the session as the last index, and score as the sign-in score.
            int total = notice.getTotal();
            int score = notice.getScore();
            CachePrefs cachePrefs = CachePrefs
                    .getInstance(owner.getActivity());
            // The cache and the session are both marked, so later reads of either see today as
            // signed; the cached last sign date uses today's compact form.
            cachePrefs.setCurDaySigned(true);
            cachePrefs.setLastSignDate(DateUtil.getTodayCompact());
            SessionData.getInstance().setLastIndex(total);
            SessionData.getInstance().setSignedToday(true);
            SessionData.getInstance().setSignInScore(score);
            SessionData.getInstance().setClosed(true);
            // The reload is skipped when no page holds today, for example when the calendar shows
            // a month two away.
            if (adapter != null)
                owner.loadMonthData(adapter, LoadState.SUCCESS,
                        owner.todayYear, owner.todayMonth);
            owner.showRewardDialog();
        }else if (code.equals("T0007")) {      //重复签到显示提示
            Toast.makeText(owner.getActivity(), "您今日已签到过", Toast.LENGTH_SHORT).show();
            CachePrefs cachePrefs = CachePrefs
                    .getInstance(owner.getActivity());
            cachePrefs.setCurDaySigned(true);
            cachePrefs.setLastSignDate(DateUtil.getTodayCompact());
            SessionData.getInstance().setSignedToday(true);
            SessionData.getInstance().setClosed(true);

            // Reloading with FAILURE makes the month callback update the sign button but leave the
            // signed-day count unchanged.
            if (adapter != null)
                owner.loadMonthData(adapter, LoadState.FAILURE,
                        owner.todayYear, owner.todayMonth);

        }else
        {
            Toast.makeText(owner.getActivity(), "签到失败", Toast.LENGTH_SHORT).show();
        }

        // This runs after every return-code branch; on a network failure onFailure closes the
        // dialog instead.
        com.ixrivo.szlife.ui.view.WaitDialogManager.getInstance().dismiss();
    }

    @Override
    public void onFailure(Throwable error, String content) {
        super.onFailure(error, content);
        com.ixrivo.szlife.ui.view.WaitDialogManager.getInstance().dismiss();
        Toast.makeText(owner.getActivity(), "签到失败", Toast.LENGTH_SHORT).show();
    }

}
