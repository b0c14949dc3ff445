/*
 * Drives the event detail, favourites list and information readers under Robolectric, using the
 * sibling helpers open, text and until to start screens, read views and poll until backend answers
 * arrive. Login, verification and category state live in the SessionData and CachePrefs
 * singletons, so each test sets what its screen checks before opening it. The first test depends
 * on its order of steps: the favourites list opened after the first favourite stays open and is
 * later refreshed to show the second.
 */
package com.ixrivo.szlife.ui.activity;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static com.ixrivo.szlife.ui.activity.ReadersTest.open;
import static com.ixrivo.szlife.ui.activity.ReadersTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.cn.welbetro.Category;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.home.HomeScreensTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The event and information readers against the backend stub. */
@RunWith(RobolectricTestRunner.class)
public class EventScreensTest {

    @Test
    public void eventIsLikedOncePerDayFavouritedIntoMyListAndJoined() throws Exception {
        // An enabled, verified session with a stored phone number is the logged-in state the
        // praise, favourite and join buttons act on.
        SessionData.getInstance().setEnabled(true);
        SessionData.getInstance().setVerified(true);
        CachePrefs.getInstance(RuntimeEnvironment.getApplication()).setUserPhoneNum("13900005555");
        Category category = new Category();
        category.setId(2);
        ArrayList<Category> categories = new ArrayList<Category>();
        categories.add(category);
        SessionData.getInstance().setCategories(categories);

        EventCenterDetailActivity activity = open(EventCenterDetailActivity.class, new Intent().putExtra("activityId", 12));
        // The detail arrives asynchronously, so the title is polled first and only then is the
        // time line asserted directly.
        until(() -> "市民公园音乐节".equals(text(activity, R.id.tv_title)));
        assertEquals("2026.12.01 - 2026.12.31", text(activity, R.id.tv_time));

        activity.findViewById(R.id.ib_praise).performClick();
        until(() -> "1".equals(text(activity, R.id.tv_praise_count)));
        // The second praise is asserted without polling, so the once-per-day toast must appear
        // synchronously on the click.
        activity.findViewById(R.id.ib_praise).performClick();
        assertEquals("您今天已点赞过了", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ib_favorite).performClick();
        until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        MineActListActivity favourites = open(MineActListActivity.class, new Intent());
        // The list header carries the favourite count, so one favourite must read as one activity
        // alongside the event's title.
        until(() -> HomeScreensTest.shows(favourites.findViewById(R.id.news_list), "我的收藏1个活动")
                && HomeScreensTest.shows(favourites.findViewById(R.id.news_list), "市民公园音乐节"));
        EventCenterDetailActivity second = open(EventCenterDetailActivity.class, new Intent().putExtra("activityId", 13));
        until(() -> "冬季长跑".equals(text(second, R.id.tv_title)));
        // Snapshotting the toast count lets the test wait for any new toast after the second
        // favourite without depending on its wording.
        int toasts = ShadowToast.shownToastCount();
        second.findViewById(R.id.ib_favorite).performClick();
        until(() -> ShadowToast.shownToastCount() > toasts);
        ((PullToRefreshListView) favourites.findViewById(R.id.news_list)).setRefreshing(true);
        until(() -> HomeScreensTest.shows(favourites.findViewById(R.id.news_list), "我的收藏2个活动"));

        // Joining uses the first detail screen, which is still open, and counts as done once the
        // button text changes to the joined label.
        activity.findViewById(R.id.btn_join).performClick();
        until(() -> "已参加".equals(((Button) activity.findViewById(R.id.btn_join)).getText().toString()));
    }

    @Test
    public void joiningAnEventNotYetLoadedAsksForTheLogin() throws Exception {
        // With verification off and no content for id 999, the join tap must start the login
        // browser at once, since no polling precedes the check.
        SessionData.getInstance().setVerified(false);
        EventCenterDetailActivity activity = open(EventCenterDetailActivity.class, new Intent().putExtra("activityId", 999));
        activity.findViewById(R.id.btn_join).performClick();
        assertEquals(BrowserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void informationTheBackendDoesNotHaveOffersAReload() throws Exception {
        EventNewInformationActivity activity = open(EventNewInformationActivity.class, new Intent().putExtra("activityId", 999));
        // The bottom layout offering a reload becomes visible only after the backend answers
        // without information for id 999.
        until(() -> activity.bottomLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void informationShowsTheArticleByItsShortTitle() throws Exception {
        // The readers build picture addresses from the session's image host, so it is set before
        // opening.
        SessionData.getInstance().setImageHost("http://images.example/");
        EventInformationActivity activity = open(EventInformationActivity.class, new Intent().putExtra("activityId", 101));
        // A non-null articleItem marks the load as done; the title shown is the short one, unlike
        // the new-information screen's title for the same id.
        until(() -> activity.articleItem != null);
        assertEquals("地铁五号线今日开通", text(activity, R.id.tv_title));
        // Source and time are joined with five spaces, and the date and clock with two.
        assertEquals("城市日报     12-14  08:30", text(activity, R.id.tv_info));
    }

    @Test
    public void newInformationLoadsByIntent() throws Exception {
        SessionData.getInstance().setImageHost("http://images.example/");
        EventNewInformationActivity activity = open(EventNewInformationActivity.class, new Intent().putExtra("activityId", 101));
        until(() -> activity.newsInfo != null);
        assertEquals("地铁五号线全线开通", text(activity, R.id.title_view));
    }
}
