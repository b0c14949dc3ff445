package com.ixrivo.szlife.ui.home;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static com.ixrivo.szlife.ui.home.HomeScreensTest.shows;
import static com.ixrivo.szlife.ui.home.HomeScreensTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActivityItem;
import com.ixrivo.szlife.model.ContentLoader;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.activity.ActCateFragmentActivity;
import com.ixrivo.szlife.ui.activity.EventCenterDetailActivity;
import com.ixrivo.szlife.util.AssetReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The event lists of a home tile: a tab for the tile's category and one per child, each its events. */
@RunWith(RobolectricTestRunner.class)
public class ActCateTest {

    /** Whether a list under the view holds the event of that title. */
    static boolean lists(View view, String title) {
        return listing(view, title) != null;
    }

    /** The list under the view that holds the event of that title, or null. */
    static ListView listing(View view, String title) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            for (int i = 0; i < ((ListView) view).getAdapter().getCount(); i++) {
                Object row = ((ListView) view).getAdapter().getItem(i);
                if (row instanceof ActivityItem && title.equals(((ActivityItem) row).getTitle())) {
                    return (ListView) view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = listing(((ViewGroup) view).getChildAt(i), title);
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void tileCategoryAndChildrenListTheirEvents() throws Exception {
        new ContentLoader(RuntimeEnvironment.getApplication()).loadContent(
                new AssetReader(RuntimeEnvironment.getApplication()).readAsset("launch"), true);
        ActCateFragmentActivity events = Robolectric.buildActivity(ActCateFragmentActivity.class,
                new Intent().putExtra("category_id", 2)).setup().get();
        View root = events.getWindow().getDecorView();
        until(() -> shows(root, "网站活动") && shows(root, " 全部 ") && shows(root, " 娱乐 "));
        until(() -> lists(root, "冬季长跑"));
        // The 全部 page of category 2 has its banner, 320 / 2.6667 high, which opens its event; the
        // shown page's tab reads apart from the others.
        ViewPager banner = (ViewPager) listing(root, "冬季长跑").findViewById(R.id.banner_pager);
        until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 1);
        assertEquals(119, banner.getHeight());
        tap(banner);
        Intent opened = shadowOf(events).getNextStartedActivity();
        assertEquals(EventCenterDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(13, opened.getIntExtra("activityId", 0));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.tabs_indicator)).getChildAt(0);
        int shown = ((TextView) tabs.getChildAt(0)).getCurrentTextColor();
        assertNotEquals(shown, ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
        ((ViewPager) root.findViewById(R.id.pager)).setCurrentItem(2);
        until(() -> lists(root, "市民公园音乐节"));
        assertEquals(shown, ((TextView) tabs.getChildAt(2)).getCurrentTextColor());
        // A child's page loads no banners: its first event sits at the top of its list.
        ListView child = listing(root, "市民公园音乐节");
        until(() -> child.getChildCount() > 1);
        assertEquals(0, child.getChildAt(0).getHeight());
        for (Object category : SessionData.getInstance().getCategories()) {
            assertNotEquals("全部", ((com.cn.welbetro.Category) category).getName());
        }
    }

    @Test
    public void withoutSessionCategoriesTheLaunchConfigsCategoriesKeptAsJsonServe() throws Exception {
        new ContentLoader(RuntimeEnvironment.getApplication()).loadContent(
                new AssetReader(RuntimeEnvironment.getApplication()).readAsset("launch"), true);
        SessionData.getInstance().setCategories(null);
        View root = Robolectric.buildActivity(ActCateFragmentActivity.class,
                new Intent().putExtra("category_id", 2)).setup().get().getWindow().getDecorView();
        until(() -> shows(root, " 全部 ") && shows(root, " 娱乐 "));
        // Only category 2 and its two children get tabs, as from the session.
        assertEquals(3, ((ViewGroup) ((ViewGroup) root.findViewById(R.id.tabs_indicator)).getChildAt(0)).getChildCount());
    }
}
