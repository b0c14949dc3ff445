package com.ixrivo.szlife.ui.home;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixrivo.szlife.MainActivity;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ContentLoader;
import com.ixrivo.szlife.model.bean.Detail;
import com.ixrivo.szlife.ui.activity.AllNewsFragmentActivity;
import com.ixrivo.szlife.ui.activity.BrowserActivity;
import com.ixrivo.szlife.ui.activity.CaptureActivity;
import com.ixrivo.szlife.ui.activity.NewsBrowserActivity;
import com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest;
import com.ixrivo.szlife.ui.activity.SelectDistActivity;
import com.ixrivo.szlife.ui.activity.TopicActivity;
import com.ixrivo.szlife.ui.view.waterfall.WaterfallerItem;
import com.ixrivo.szlife.util.AssetReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The home tab and the all-news pages, filled from the stub. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    static HomeFragment homeTab(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
    }

    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void homeShowsNewsMenuTilesAndNoticeWhoseCloseIsRemembered() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = homeTab(main);
        until(() -> home.newsItems.size() > 0 && shows(home.getView(), "会员福利"));
        // Every menu entry laid out, 看资讯 first with its icon above its name; it opens all news,
        // the others their link.
        GridView grid = (GridView) home.getView().findViewById(R.id.category_grid);
        until(() -> grid.getChildCount() == 5);
        View first = grid.getChildAt(0);
        assertEquals("看资讯", ((TextView) first.findViewById(R.id.text)).getText().toString());
        assertTrue(first.findViewById(R.id.text).getTop() >= first.findViewById(R.id.icon).getBottom());
        grid.performItemClick(first, 0, 0);
        assertEquals(AllNewsFragmentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(grid.getChildAt(4), 4, 4);
        assertEquals("http://wap.citylife.example/bus", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        until(() -> shows(home.getView(), "欢迎使用城市生活"));

        home.getView().findViewById(R.id.search).performClick();
        assertEquals(View.GONE, home.getView().findViewById(R.id.main_content).getVisibility());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment second = homeTab(again);
        until(() -> second.newsItems.size() > 0);
        assertEquals(View.GONE, second.getView().findViewById(R.id.main_content).getVisibility());
    }

    @Test
    public void bannerTapOpensTheBannerShown() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = homeTab(main);
        until(() -> home.bannerItems != null && home.bannerItems.size() == 4);
        ViewPager banners = (ViewPager) home.getView().findViewById(R.id.ad_viewpager);
        assertEquals(1, banners.getCurrentItem());
        tap(banners);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("http://wap.citylife.example/promo", opened.getStringExtra("url"));
    }

    /** A finger down and up near the view's top left corner, as a banner pager sees a tap. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    static View allNewsWithItsFirstPage() throws Exception {
        // The splash applies the bundled launch config before the main screen opens.
        new ContentLoader(RuntimeEnvironment.getApplication()).loadContent(
                new AssetReader(RuntimeEnvironment.getApplication()).readAsset("launch"), true);
        View root = Robolectric.buildActivity(AllNewsFragmentActivity.class).setup().get().getWindow().getDecorView();
        until(() -> shows(root, "地铁五号线全线开通"));
        return root;
    }

    @Test
    public void allNewsHasATabPerCategoryATabLoadsWhenShownAndAnEmptyOneSaysSo() throws Exception {
        View root = allNewsWithItsFirstPage();
        assertTrue(shows(root, " 杂谈 "));
        ViewPager pages = (ViewPager) root.findViewById(R.id.pager);
        // A tapped tab shows its page and reads apart from the others.
        ViewGroup tabs = (ViewGroup) root.findViewById(R.id.indicator);
        tabs.getChildAt(1).performClick();
        assertEquals(1, pages.getCurrentItem());
        assertNotEquals(((TextView) tabs.getChildAt(0)).getCurrentTextColor(), ((TextView) tabs.getChildAt(1)).getCurrentTextColor());
        pages.setCurrentItem(4);
        until(() -> shows(root, "城市宣传片"));
        pages.setCurrentItem(6);
        until(() -> shows(root, "暂无内容"));
    }

    static <F extends Fragment> F hosted(F fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    @Test
    public void aPictureListThatFailedToLoadReloadsOnRetry() throws Exception {
        PicListFragment pictures = hosted(PicListFragment.newInstance(0));
        until(() -> pictures.adapter.getCount() > 0);
        pictures.adapter.setItems(new ArrayList<WaterfallerItem>());
        new PicInitCallback(pictures, LoadType2.INIT).onFailure(0, "");
        assertEquals(View.VISIBLE, pictures.loadingLayout.getVisibility());
        pictures.loadingLayout.performClick();
        until(() -> pictures.adapter.getCount() > 0 && pictures.loadingLayout.getVisibility() == View.GONE);
    }

    @Test
    public void aPictureListScrolledToItsEndShowsTheOlderPictures() throws Exception {
        PicListFragment pictures = hosted(PicListFragment.newInstance(0));
        // Each picture spans the list.
        until(() -> pictures.adapter.getCount() == 20 && pictures.listView.getChildCount() > 1);
        assertEquals(pictures.getView().getWidth(), pictures.listView.getChildAt(1).getWidth());
        pictures.listView.onScroll(pictures.listView, 0, pictures.listView.getCount(), pictures.listView.getCount());
        until(() -> pictures.adapter.getCount() == 26);
        assertEquals("210", pictures.adapter.getItems().get(20).getId());
    }

    @Test
    public void aTopicRowOpensItsTopic() throws Exception {
        // The 专题 category (111 in area 7) as the all-news pager makes its page, shown.
        TopicArticleFragment topics = TopicArticleFragment.newInstance(788999);
        topics.setVisibleToUser(true);
        hosted(topics);
        until(() -> shows(topics.getView(), "冬季出行专题"));
        ListView list = topics.pullList.getRefreshableView();
        int row = list.getHeaderViewsCount();
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
        Intent topic = shadowOf(topics.getActivity()).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(104, topic.getIntExtra("activityId", 0));
    }

    @Test
    public void aListScrolledToItsEndAsksNoMoreOnceAllAreLoaded() throws Exception {
        PullToRefreshListView pull = (PullToRefreshListView) allNewsWithItsFirstPage().findViewById(R.id.home_pull_list);
        ListView list = pull.getRefreshableView();
        int asked = NewsBrowserActivityTest.stubCount("getPageList");
        pull.onScroll(list, 0, list.getCount(), list.getCount());
        pull.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        until(() -> shows(pull, "点击加载更多"));
        assertEquals(asked, NewsBrowserActivityTest.stubCount("getPageList"));
    }

    @Test
    public void aNewsRowOpensItsArticleThenShowsItReadAndTheTitleButtonsOpenDistrictAndScan() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = homeTab(main);
        until(() -> home.newsItems.size() > 0);
        ListView list = ((PullToRefreshListView) home.getView().findViewById(R.id.main_content_list)).getRefreshableView();
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsBrowserActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(101, article.getIntExtra("newsId", 0));
        NewsBrowserActivity reader = Robolectric.buildActivity(NewsBrowserActivity.class, article).setup().get();
        until(() -> reader.newsItem != null);
        TextView read = list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.blue_title);
        assertEquals(Color.rgb(154, 154, 154), read.getCurrentTextColor());

        home.getView().findViewById(R.id.menu_back).performClick();
        assertEquals(SelectDistActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        home.getView().findViewById(R.id.imageView1).performClick();
        assertEquals(CaptureActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void atMostNineStoriesWithThePictureItemsAtThreeSevenAndTheEnd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = homeTab(main);
        until(() -> home.newsItems.size() == 12);
        for (int i = 0; i < 12; i++) {
            int type = ((Detail) home.newsItems.get(i)).getContentTypeId();
            assertEquals("item " + i, i == 3 || i == 7 || i == 11, type == 2);
        }
        assertEquals("101", ((Detail) home.newsItems.get(0)).getContentId());
        assertEquals("103", ((Detail) home.newsItems.get(3)).getContentId());
    }
}
