/*
 * Shows one video's title, cover, counts and description from the VideoItem2 passed in the
 * starting intent, then asks the server for detail. onCreate reads the item, binds the views and
 * calls loadDetail last, and VideoDetailCallback handles the detail reply. Visit and share reports
 * are posted to the same endpoint as the detail request: ApiRequests.buildTrace gets code 13 with
 * the visit text and code 17 with the share text. The video field is read by every request method,
 * so it must be set before any of them runs.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.model.ShareTarget;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.VideoItem2;
import com.loopj.android.http.RequestParams;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.CachedJsonCallback;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.adapter.ImageTextAdapter;
import com.ixrivo.szlife.ui.adapter.NewsListAdapter;
import com.ixrivo.szlife.ui.view.BottomDialog;
import com.ixrivo.szlife.ui.view.ShareGridView;
import com.ixrivo.szlife.ui.view.title.TitleWidget;
import com.ixrivo.szlife.util.AppUtils;
import com.ixrivo.szlife.util.ShareHelper;

import java.util.List;

public class VideoDetailInformationActivity extends GestureActivity {

    // 标题
    private TextView titleText = null;
    // 封面
    private ImageView coverImage = null;
    // 播放数
    TextView playCountText = null;
    // 喜欢
    TextView likeCountText = null;
    // 得分
    TextView scoreText = null;
    // 简介
    private TextView descriptionText = null;
    // 分享
    private ImageView shareButton = null;

    // 分享
    ShareHelper shareHelper;
    BottomDialog shareDialog = null;
    List<ShareTarget> shareItems;
    ShareGridView shareGrid;
    ImageTextAdapter shareAdapter;

    /**
     * Set once in onCreate from the intent extras and read by every request method.
     */
    VideoItem2 video = null;
    private View.OnClickListener clickListener = new VideoPlayClickListener(
            this);

    static void invokeRequestShareCount(VideoDetailInformationActivity activity,
            int vid) {
        activity.requestShareCount(vid);
    }

    @Override
    protected void onSwipeRight() {
        finish();
    }

    @Override
    protected void onSwipeLeft() {

    }

    /**
     * Reports a visit. It passes 13 and vid to recordNewsRead, then posts a trace with the same
     * code, the video's own id, and a detail string holding the title.
     */
    void requestShareCount(final int vid) {
        // 上报视频访问记录
        recordNewsRead(13, vid);

        String operDetail = "访问视频:" + video.getTitle() + ";视频分类:88889";
        final String url = "http://wap.service.example/shWordPowerConfig/newClientV1.req";
        final RequestParams content = ApiRequests.buildTrace(this, 13,
                video.getId(), null, operDetail);
        // The reply goes to a CachedJsonCallback that wraps EmptyVideoCallback, with its two
        // middle arguments left null.
        HttpClient2.post(url, content, new CachedJsonCallback(this, null, null, new EmptyVideoCallback(this)));
    }

    private void loadDetail() {
        // The detail request uses the id parsed from the content URL rather than video.getId(),
        // and passes 0 as the last argument.
        int videoId = NewsListAdapter.parseVideoId(video.getContentUrl());
        final String url = "http://wap.service.example/shWordPowerConfig/newClientV1.req";
        final RequestParams content = ApiRequests.buildVideoDetail(this, videoId, 0);
        HttpClient2.post(url, content, new VideoDetailCallback(this, videoId));
    }

    final void onShareClick() {
        showShareDialog();
    }

    final void reportShare() {
        String operDetail = "分享视频:" + video.getTitle() + ";视频分类:88889";
        final String url = "http://wap.service.example/shWordPowerConfig/newClientV1.req";
        final RequestParams content = ApiRequests.buildTrace(this, 17,
                video.getId(), null, operDetail);
        // No callback is given, so the share trace's reply is not handled here.
        HttpClient2.post(url, content, null);
    }

    private void showShareDialog() {
        // One BottomDialog is kept and reused. A new helper, grid and adapter are made each time,
        // and nothing happens while the dialog is showing.
        if (shareDialog == null || !shareDialog.isShowing()) {
            shareHelper = new ShareHelper(this);
            if (shareDialog == null) {
                shareDialog = new BottomDialog(this, R.style.BottomDialogStyle);
            }
            View view = LayoutInflater.from(this).inflate(
                    R.layout.share_more_dialog, null);
            shareGrid = (ShareGridView) view.findViewById(R.id.share_view);
            shareItems = shareHelper.getShareTargets(this);
            shareAdapter = new ImageTextAdapter(this, shareItems);
            shareGrid.setAdapter(shareAdapter);
            shareDialog.setContentView(view);
            shareDialog.show();
            shareGrid.setOnItemClickListener(new VideoShareItemClickListener(
                    this));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // The starting intent must carry extras with a VideoItem2 under "video_detail". Missing
        // extras fail on getSerializable, and a missing item fails at the first use of video.
        Bundle data = getIntent().getExtras();
        video = (VideoItem2) data.getSerializable("video_detail");

        titleText = (TextView) findViewById(R.id.vp_title_text);
        coverImage = (ImageView) findViewById(R.id.vp_iv);
        playCountText = (TextView) findViewById(R.id.vp_play_count_text);
        likeCountText = (TextView) findViewById(R.id.vp_like_count_text);
        scoreText = (TextView) findViewById(R.id.vp_score_text);
        descriptionText = (TextView) findViewById(R.id.vp_description);
        titleWidget = (TitleWidget) findViewById(R.id.uc_tw);
        titleWidget.setTitleButtonEvents(new VideoDetailTitleListener(this));
        shareButton = (ImageView) findViewById(R.id.video_detail_play_img);
        shareButton.setOnClickListener(clickListener);

        titleText.setText(video.getTitle());
        // The cover loads with memory and disk caching and is skipped when the URL is empty or is
        // the literal text "null".
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).build();
        String videoUrl = video.getLargeImage();
        if (!AppUtils.isStringEmpty(videoUrl) && !videoUrl.equals("null")) {
            ImageLoader.getInstance().displayImage(video.getLargeImage(), coverImage, options);
        }
        // Counts come from the passed item; the score text is not set in onCreate.
        playCountText.setText(String.valueOf(video.getViews()));
        likeCountText.setText(String.valueOf(video.getLikes()));
        descriptionText.setText(video.getIntroduction());

        // Runs last, after video and all the views are set.
        loadDetail();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }
}
