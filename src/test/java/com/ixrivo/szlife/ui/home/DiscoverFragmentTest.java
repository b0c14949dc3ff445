package com.ixrivo.szlife.ui.home;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.widget.ListView;

import com.ixrivo.szlife.MainActivity;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.activity.ClientActListActivity;
import com.ixrivo.szlife.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Discover tab: its menu rows, and the daily lottery chance added once a day then queried. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    static DiscoverFragment openTab(MainActivity main) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        main.getSupportFragmentManager().executePendingTransactions();
        return (DiscoverFragment) main.getSupportFragmentManager().findFragmentByTag("发现");
    }

    @Test
    public void dailyChanceIsAddedOnceThenQueriedAndBroadcast() throws Exception {
        CachePrefs prefs = CachePrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUserPhoneNum("13100000009");
        SessionData.getInstance().setEnabled(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DiscoverFragment tab = openTab(main);
        int today = Integer.parseInt(DateUtil.getTodayCompact());
        until(() -> prefs.getLastAddChanceData() == today && SessionData.getInstance().getDrawChances() == 1);
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                "com.ixrivo.szlife.broadcastreceiver.register.SENDBROADCAST".equals(i.getAction())
                        && i.getBooleanExtra("queryCodeFlag", false) && i.getBooleanExtra("addCodeFlag", false)));

        tab.onResume();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().filter(i ->
                "com.ixrivo.szlife.broadcastreceiver.register.SENDBROADCAST".equals(i.getAction())).count() == 2);
        assertEquals(1, SessionData.getInstance().getDrawChances());

        ListView rows = (ListView) tab.getView().findViewById(R.id.actionlist);
        assertEquals(4, rows.getAdapter().getCount());
        rows.performItemClick(rows.getChildAt(2), 2, 2);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ClientActListActivity.class.getName(), opened.getComponent().getClassName());
    }
}
