/*
 * Opens EventCenterActivity with categoryId 22 after loading the launch asset, and waits until the
 * screen shows 娱乐 and 市民公园音乐节. Clicking event_category_view opens the pop-up. Picking parent
 * position 2 fills childList, starting with 全部惠生活, and picking that first child loads a list that
 * shows 冬季长跑. Tapping the first data row must start EventCenterDetailActivity with activityId 13.
 */
package com.ixrivo.szlife.ui.activity;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static com.ixrivo.szlife.ui.home.HomeScreensTest.shows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ContentLoader;
import com.ixrivo.szlife.util.AssetReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The event centre (started by intent): a category's events, another category from the pop-up, a row's detail. */
@RunWith(RobolectricTestRunner.class)
public class EventCenterActivityTest {

    @Test
    public void categoryEventsSwitchCategoryAndOpenOne() throws Exception {
        new ContentLoader(RuntimeEnvironment.getApplication()).loadContent(
                new AssetReader(RuntimeEnvironment.getApplication()).readAsset("launch"), true);
        EventCenterActivity center = Robolectric.buildActivity(EventCenterActivity.class,
                new Intent().putExtra("categoryId", 22)).setup().get();
        View root = center.getWindow().getDecorView();
        until(() -> shows(root, "娱乐") && shows(root, "市民公园音乐节"));

        root.findViewById(R.id.event_category_view).performClick();
        // parentList and childList are accessed as fields, so the pop-up's lists are driven
        // without touching their views.
        center.parentList.performItemClick(null, 2, 2);
        assertEquals("全部惠生活", ((com.cn.welbetro.Category) center.childList.getAdapter().getItem(0)).getName());
        center.childList.performItemClick(null, 0, 0);
        // The switch loads its rows asynchronously, so the test waits for the new event's name
        // before tapping a row.
        until(() -> shows(root, "冬季长跑"));

        // The header count is added so that the position is the first data row rather than a
        // header.
        center.refreshListView.getRefreshableView().performItemClick(null,
                center.refreshListView.getRefreshableView().getHeaderViewsCount(), 0);
        Intent detail = shadowOf(center).getNextStartedActivity();
        assertEquals(EventCenterDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(13, detail.getIntExtra("activityId", 0));
    }
}
