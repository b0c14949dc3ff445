/*
 * Checks that ClientActListActivity fills its pull-to-refresh list with two entries. Tapping the
 * second row starts a page with that row's url, and tapping the first starts
 * EventInformationActivity with activityId 12.
 */
package com.ixrivo.szlife.ui.activity;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static com.ixrivo.szlife.ui.activity.ReadersTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Discover's activity list: rows from the client's activity page; a row opens its link or its event. */
@RunWith(RobolectricTestRunner.class)
public class ClientActListActivityTest {

    @Test
    public void rowsOpenTheirLinkOrTheirEvent() throws Exception {
        ClientActListActivity list = open(ClientActListActivity.class, new Intent());
        ListView rows = list.refreshListView.getRefreshableView();
        until(() -> list.comments.size() == 2);

        // List positions include the header views, so the header count is added. Here header count
        // plus 1 is the second entry.
        rows.performItemClick(null, rows.getHeaderViewsCount() + 1, 1);
        Intent link = shadowOf(list).getNextStartedActivity();
        assertEquals("http://wap.citylife.example/act/run", link.getStringExtra("url"));

        // Header count alone is the first data row.
        rows.performItemClick(null, rows.getHeaderViewsCount(), 0);
        Intent event = shadowOf(list).getNextStartedActivity();
        assertEquals(EventInformationActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(12, event.getIntExtra("activityId", 0));
    }
}
