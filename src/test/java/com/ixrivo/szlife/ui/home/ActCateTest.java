package com.ixrivo.szlife.ui.home;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static com.ixrivo.szlife.ui.home.HomeScreensTest.shows;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ContentLoader;
import com.ixrivo.szlife.ui.activity.ActCateFragmentActivity;
import com.ixrivo.szlife.util.AssetReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The event lists of a home tile: a tab for the tile's category and one per child, each its events. */
@RunWith(RobolectricTestRunner.class)
public class ActCateTest {

    @Test
    public void tileCategoryAndChildrenListTheirEvents() throws Exception {
        new ContentLoader(RuntimeEnvironment.getApplication()).loadContent(
                new AssetReader(RuntimeEnvironment.getApplication()).readAsset("launch"), true);
        ActCateFragmentActivity events = Robolectric.buildActivity(ActCateFragmentActivity.class,
                new Intent().putExtra("category_id", 2)).setup().get();
        View root = events.getWindow().getDecorView();
        until(() -> shows(root, "网站活动") && shows(root, " 全部 ") && shows(root, " 娱乐 ") && shows(root, "冬季长跑"));
        ((ViewPager) root.findViewById(R.id.pager)).setCurrentItem(2);
        until(() -> shows(root, "市民公园音乐节"));
    }
}
