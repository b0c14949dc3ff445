/*
 * Checks the sign record calendar for a logged-in user. The header shows the year and month padded
 * to two digits and followed by a tab. The test waits until the current page's grid is drawn and
 * its first day is marked as signed. It then pages to the next month, opens the rules page and,
 * after destroy, checks that no date-change receiver is left.
 */
package com.ixrivo.szlife.ui.activity;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;

/** The sign record calendar (started by intent): the month's signed days, the next month, the rules page. */
@RunWith(RobolectricTestRunner.class)
public class SignRecordActivityTest {

    @Test
    public void signedDaysAreMarkedAndMonthsPage() throws Exception {
        CachePrefs.getInstance(RuntimeEnvironment.getApplication()).setUserPhoneNum("13100000005");
        SessionData.getInstance().setEnabled(true);
        ActivityController<SignRecordActivity> controller = Robolectric.buildActivity(SignRecordActivity.class, new Intent()).setup();
        SignRecordActivity record = controller.get();
        LocalDate today = LocalDate.now();
        // For example, March 2024 gives "2024-03" followed by a tab.
        assertEquals(String.format("%d-%02d\t", today.getYear(), today.getMonthValue()),
                ((TextView) record.findViewById(R.id.date_text)).getText().toString());
        ViewPager months = (ViewPager) record.findViewById(R.id.viewpager);
        until(() -> {
            // Pages are fetched from the adapter at the pager's current item, because they are
            // built lazily and may not exist yet.
            com.ixrivo.szlife.ui.page.CalendarPage page = record.pagerAdapter.getPage(months, months.getCurrentItem());
            GridView grid = page.getGridView();
            // Until the grid and its adapter exist and hold cells, the check simply waits.
            if (grid == null || page.getCalendarAdapter() == null || grid.getChildCount() == 0) {
                return false;
            }
            // The end position is the cell of the month's last day, so subtracting the month
            // length and adding 1 gives the cell of day 1. For example, an end position of 34 in a
            // 31-day month gives cell 4.
            int first = page.getCalendarAdapter().getEndPosition() - today.lengthOfMonth() + 1;
            // The select image is visible on a signed day, so day 1 must have been signed in the
            // stub's record.
            return grid.getChildAt(first).findViewById(R.id.cell_calendarview_select_imageview).getVisibility() == View.VISIBLE;
        });

        record.findViewById(R.id.next_month_layout).performClick();
        LocalDate next = today.plusMonths(1);
        // The next-month tap updates the header at once, with no wait.
        assertEquals(String.format("%d-%02d\t", next.getYear(), next.getMonthValue()),
                ((TextView) record.findViewById(R.id.date_text)).getText().toString());

        record.findViewById(R.id.title_btn_share).performClick();
        // The title's share button opens the rules page URL.
        assertEquals("http://wap.signin.example/jsp/qdgz/index.html",
                shadowOf(record).getNextStartedActivity().getStringExtra("url"));

        // Closed, the screen no longer hears the date change.
        controller.pause().stop().destroy();
        // After destroy, nothing may still be registered for the date-change action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("com.ixrivo.szlife.broadcast.OTA.date.change")).isEmpty());
    }
}
