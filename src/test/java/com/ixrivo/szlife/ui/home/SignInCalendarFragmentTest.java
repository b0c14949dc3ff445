package com.ixrivo.szlife.ui.home;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.GridView;
import android.widget.TextView;

import com.ixrivo.szlife.MainActivity;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.activity.SignRewardsActivity;
import com.ixrivo.szlife.ui.activity.UserSignInRewardActivity;
import com.ixrivo.szlife.ui.adapter.CalendarAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The sign-in tab: the month of signed days, signing in today, and a day already signed elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class SignInCalendarFragmentTest {

    @Before
    public void logIn() {
        SessionData.getInstance().setEnabled(true);
        SessionData.getInstance().setVerified(true);
        SessionData.getInstance().setSignedToday(false);
    }

    static SignInCalendarFragment openTab(String phone) {
        CachePrefs.getInstance(RuntimeEnvironment.getApplication()).setUserPhoneNum(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        main.getSupportFragmentManager().executePendingTransactions();
        return (SignInCalendarFragment) main.getSupportFragmentManager().findFragmentByTag("签到");
    }

    static String text(SignInCalendarFragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void signingInTodayShowsTheRewardAndMarksTheDay() throws Exception {
        SignInCalendarFragment tab = openTab("13100000007");
        until(() -> tab.getView() != null && tab.getView().findViewById(R.id.signin).isEnabled());
        assertEquals("签到", text(tab, R.id.signin_text));

        tab.getView().findViewById(R.id.signin).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.reward_dialog_title) != null);
        assertEquals("签到成功，获得5个来福币", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.reward_dialog_title)).getText().toString());
        assertEquals("已签到", text(tab, R.id.signin_text));
        assertFalse(tab.getView().findViewById(R.id.signin).isEnabled());
        until(() -> SessionData.getInstance().getSignedDays() == 1);

        // The Mine tab's header shows the coins the dialog announced.
        ((FragmentTabHost) tab.getActivity().findViewById(android.R.id.tabhost)).setCurrentTab(3);
        until(() -> tab.getActivity().findViewById(R.id.tv_points) != null
                && "5".equals(((TextView) tab.getActivity().findViewById(R.id.tv_points)).getText().toString()));
    }

    @Test
    public void dayAlreadySignedElsewhereDisablesTheButton() throws Exception {
        SignInCalendarFragment first = openTab("13100000008");
        until(() -> first.getView() != null && first.getView().findViewById(R.id.signin).isEnabled());
        first.getView().findViewById(R.id.signin).performClick();
        until(() -> "已签到".equals(text(first, R.id.signin_text)));

        SessionData.getInstance().setSignedToday(false);
        SignInCalendarFragment second = openTab("13100000008");
        until(() -> second.getView() != null && "已签到".equals(text(second, R.id.signin_text)));
        assertFalse(second.getView().findViewById(R.id.signin).isEnabled());
    }

    @Test
    public void todaysEventsListedAndTheTitleAndRewardEntriesOpenTheirScreens() throws Exception {
        SignInCalendarFragment tab = openTab("13100000011");
        until(() -> tab.getView() != null && HomeScreensTest.shows(tab.getView(), "话费充值送流量"));
        until(() -> tab.getView().findViewById(R.id.get_reward).isEnabled());

        tab.getView().findViewById(R.id.get_reward).performClick();
        assertEquals(UserSignInRewardActivity.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
        tab.getView().findViewById(R.id.title_text_action).performClick();
        assertEquals(SignRewardsActivity.class.getName(),
                shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void todayButtonBringsBackTodaysMonthWithTodaySelected() throws Exception {
        SignInCalendarFragment tab = openTab("13100000012");
        until(() -> tab.getView() != null && tab.monthPager.getWidth() > 0);
        String thisMonth = text(tab, R.id.header_text);
        tab.getView().findViewById(R.id.next_month).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(thisMonth.equals(text(tab, R.id.header_text)));

        tab.getView().findViewById(R.id.today).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar now = Calendar.getInstance();
        assertEquals(thisMonth, text(tab, R.id.header_text));
        assertEquals(now.get(Calendar.DAY_OF_MONTH) + "/", text(tab, R.id.day_count));
        CalendarAdapter month = tab.getAdapterAt(tab.monthPager.getCurrentItem());
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)),
                month.getDayText(month.getSelectedIndex()));
        // Today's cell, its disc and number within its row, as high as every other row.
        GridView grid = null;
        for (int i = 0; i < tab.monthPager.getChildCount(); i++) {
            GridView page = tab.monthPager.getChildAt(i).findViewById(R.id.checkin_grid);
            grid = page.getAdapter() == month ? page : grid;
        }
        int row = Math.round(44 * grid.getResources().getDisplayMetrics().density);
        assertEquals(row, grid.getChildAt(0).getHeight());
        assertEquals(row, grid.getChildAt(month.getSelectedIndex()).getHeight());
    }
}
