/*
 * Opens each reader screen on the backend stub and checks what it shows and where it leads. `open`
 * builds an activity from an intent aimed at that class and runs it through setup, and `text`
 * reads a TextView's text. Both helpers are shared with other test classes. Each test passes its
 * content id as an extra and then polls with `until`, because the screens fill in from
 * asynchronous replies. Before each test the session's image host is set, so picture and video
 * URLs resolve under one host.
 */
package com.ixrivo.szlife.ui.activity;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.DateItem;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.VideoItem2;
import com.ixrivo.szlife.ui.view.waterfall.WaterfallerItem;
import com.ixrivo.szlife.util.FlagConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The picture, video, topic, magazine and update-log readers against the backend stub. */
@RunWith(RobolectricTestRunner.class)
public class ReadersTest {

    /**
     * Setting the class on the caller's intent keeps its extras. setup takes the activity through
     * create, start and resume, so its first requests are already sent when this returns.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /**
     * Throws if the id is missing or does not name a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Before
    public void homeState() {
        SessionData.getInstance().setImageHost("http://images.example/");
    }

    @Test
    public void pictureNewsByIdShowsCaptionAndPosition() throws Exception {
        PictureNewsDetailByIdActivity activity = open(PictureNewsDetailByIdActivity.class, new Intent().putExtra("newsId", 103));
        until(() -> activity.newsItem != null);
        // The position label fills in after the item itself, so it is awaited separately.
        until(() -> text(activity, R.id.source_tv).length() > 0);
        // "1/2" means the first of the item's two pictures is shown.
        assertEquals("1/2", text(activity, R.id.source_tv));
        assertEquals("一号墙", text(activity, R.id.date_tv));
        assertEquals("地铁站内的艺术墙", text(activity, R.id.headline_tv));
    }

    @Test
    public void pictureBrowserLoadsThePicturesAroundTheChosenOneAndSavesIt() throws Exception {
        WaterfallerItem item = new WaterfallerItem();
        item.setId("227");
        PicDetailActivity activity = open(PicDetailActivity.class,
                new Intent().putExtra("pic_enter", FlagConstants.FLAG_OFF).putExtra("item", item));
        until(() -> activity.items.size() > 0);
        // The pager must open on the chosen picture, even though the pictures around it are loaded
        // too.
        assertEquals("227", activity.items.get(activity.galleryPager.getCurrentItem()).getItem().getId());

        // Saving: the picture shown is written from the image cache to the storage root.
        until(() -> activity.items.get(activity.galleryPager.getCurrentItem()).isLoaded());
        // Storage has to read as mounted, or the save would not write.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.fgm_pic_detail_share).performClick();
        assertEquals("已保存至sd卡根目录", ShadowToast.getTextOfLatestToast());
        String url = activity.items.get(activity.galleryPager.getCurrentItem()).getItem().getImageUrl();
        // The saved file in the storage root is named from the image URL's hashCode plus ".jpg".
        assertTrue(new File(Environment.getExternalStorageDirectory(), url.hashCode() + ".jpg").isFile());

        // A failed load-more leaves saving and sharing on the picture shown.
        activity.galleryPager.setCurrentItem(activity.items.size() - 1);
        // The load-more handler's failure path is called directly with a dummy code and message.
        new PicDetailLoadMoreHandler(activity).onFailure(0, "");
        // After the failure, the index that saving and sharing use still matches the page shown,
        // here the last one.
        assertEquals(activity.galleryPager.getCurrentItem(), activity.currentIndex);
    }

    @Test
    public void videoDetailTakesCountsFromTheStub() throws Exception {
        VideoItem2 video = new VideoItem2();
        video.setId(501);
        video.setTitle("城市宣传片");
        video.setContentUrl("http://wap.citylife.example/video.php?v_id=501");
        video.setSdVideoUrl("http://images.example/video/501.mp4");
        VideoDetailInformationActivity activity = open(VideoDetailInformationActivity.class,
                new Intent().putExtra("video_detail", video));
        // Play and like counts come from the stub's detail reply, not from the item passed in.
        until(() -> "1200".equals(text(activity, R.id.vp_play_count_text)));
        assertEquals("86", text(activity, R.id.vp_like_count_text));
        activity.findViewById(R.id.video_detail_play_img).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        // Playing hands over the standard-definition URL of the item as the path extra.
        assertEquals("http://images.example/video/501.mp4", play.getStringExtra("video_path"));
    }

    @Test
    public void topicShowsHeaderAndEntries() throws Exception {
        TopicActivity activity = open(TopicActivity.class, new Intent().putExtra("activityId", 104));
        // The topic's three entries are in once the list is filled.
        until(() -> activity.topics != null && activity.topics.size() == 3);
        ListView list = activity.refreshListView.getRefreshableView();
        // In the list, position 2 opens news 101, position 3 a picture album and position 4 the
        // video.
        list.performItemClick(null, 2, 0);
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsBrowserActivity.class.getName(), news.getComponent().getClassName());
        assertEquals(101, news.getIntExtra("newsId", 0));

        list.performItemClick(null, 3, 0);
        Intent pictures = shadowOf(activity).getNextStartedActivity();
        // The album is built from the intent the topic started.
        PictureNewsDetailActivity album = Robolectric.buildActivity(PictureNewsDetailActivity.class, pictures).setup().get();
        until(() -> text(album, R.id.source_tv).length() > 0);
        // "1/1" means the album holds one picture.
        assertEquals("1/1", text(album, R.id.source_tv));

        // The video row draws, opens its video and shows it read.
        TextView videoTitle = list.getAdapter().getView(4, null, list).findViewById(R.id.news_listitem_video_title);
        assertEquals("城市宣传片", videoTitle.getText().toString());
        list.performItemClick(null, 4, 0);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetailInformationActivity.class.getName(), video.getComponent().getClassName());
        Robolectric.buildActivity(VideoDetailInformationActivity.class, video).setup();
        // The video marks itself read once its detail reply is in.
        until(() -> ((TextView) list.getAdapter().getView(4, null, list).findViewById(R.id.news_listitem_video_title))
                .getCurrentTextColor() == Color.rgb(154, 154, 154));
    }

    @Test
    public void topicThatFailsToLoadOffersARetry() throws Exception {
        // The stub has no topic 999, so loading fails and the error layout appears.
        TopicActivity activity = open(TopicActivity.class, new Intent().putExtra("activityId", 999));
        View error = activity.findViewById(R.id.loading_error_layout);
        until(() -> error.getVisibility() == View.VISIBLE);
        // Requests for content detail so far. A retry must raise this count.
        int requests = NewsBrowserActivityTest.stubCount("getContentDetail");
        activity.loadingLayout.performClick();
        until(() -> {
            // stubCount throws a checked exception, which the polled lambda cannot pass on, so a
            // failure here counts as not yet.
            try {
                return NewsBrowserActivityTest.stubCount("getContentDetail") > requests;
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    public void magazineCatalogListsArticlesWhichPageBothWaysAndOpenTheCatalog() throws Exception {
        MagazineCatalogActivity catalog = open(MagazineCatalogActivity.class, new Intent().putExtra("id", 31));
        until(() -> catalog.catalog != null);
        // The catalog title and its three articles come from the stub for magazine 31.
        assertEquals("城市生活", catalog.titleText.getText().toString());
        assertEquals(3, catalog.listView.getAdapter().getCount());

        MagazineArticleDetailActivity article = open(MagazineArticleDetailActivity.class, new Intent().putExtra("id", 3102));
        until(() -> "老街小吃".equals(text(article, R.id.magazine_detail_title)));
        article.findViewById(R.id.magazine_detail_next).performClick();
        // Next and previous load the neighbouring article in place. The title changes and then
        // changes back.
        until(() -> "城市书店".equals(text(article, R.id.magazine_detail_title)));
        article.findViewById(R.id.magazine_detail_prev).performClick();
        until(() -> "老街小吃".equals(text(article, R.id.magazine_detail_title)));
        article.findViewById(R.id.magazine_detail_catalog).performClick();
        Intent back = shadowOf(article).getNextStartedActivity();
        // The catalog button reopens the catalog of the article's own magazine, id 31.
        assertEquals(31, back.getIntExtra("id", 0));
    }

    @Test
    public void updateLogsListNewestFirstAndOpenTheirDetail() throws Exception {
        UpdateInfoActivity activity = open(UpdateInfoActivity.class, new Intent());
        until(() -> activity.adapter != null);
        // The newest log comes first.
        assertEquals("V2.1.0", ((DateItem) activity.updateLogs.get(0)).getTitle());

        UpdateInfoDetailActivity detail = open(UpdateInfoDetailActivity.class,
                new Intent().putExtra("log_item", (DateItem) activity.updateLogs.get(0)));
        // The detail screen shows the item it was given, with no further request of its own.
        assertEquals("V2.1.0", text(detail, R.id.version));
        assertEquals("2026-09-15", text(detail, R.id.date));
        assertTrue(text(detail, R.id.content).contains("修复若干问题"));
    }
}
