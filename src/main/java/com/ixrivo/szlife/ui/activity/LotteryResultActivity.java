/*
 * Shows the result of a lottery draw: a title from the "awardName" extra (default "恭喜你") and one
 * prize picture with its description. loadAward picks a random entry from SessionData's prize
 * pictures, or falls back to the default text, image and id. It then reports the shown award with
 * a GET to takenUrl(awardLogId). The close button, swipe right and back key all leave through
 * closePage.
 */
package com.ixrivo.szlife.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActivityItem;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.view.AutoAdjustHeightImageView;
import com.ixrivo.szlife.util.AppUtils;

import java.util.ArrayList;

/**
 * 抽奖结果界面
 */
public class LotteryResultActivity extends GestureActivity {

    private TextView titleText;
    private AutoAdjustHeightImageView awardImage;
    private TextView awardDesc;
    private ImageButton closeButton;

    /**
     * Used as awardItemId when no prize pictures are available.
     */
    private int defaultAwardId = 444;
    private int awardLogId = 0;

    /**
     * Set only when a prize picture is picked; stays null on the default path.
     */
    String awardLink;
    int awardItemId;

    private String defaultText = "月底流量不够用，流量叠加包来帮你！";
    private String defaultImageUrl = "http://images.example/data/v9/vfeng/uploadfile/khdpic/444.jpg";

    /**
     * Math.random returns a value in [0,1), so the result lies in 0..bound-1. For example, with
     * bound 5 and random 0.99, 4.95 truncates to 4. It is only called with a non-empty list.
     */
    private int randomIndex(int bound) {
        int index = (int) (bound * Math.random());
        return index;
    }

    private void initViews() {
        findViews();
        bindListeners();
    }

    private void findViews() {
        closeButton = (ImageButton) findViewById(R.id.lucky_result_close);
        titleText = (TextView) findViewById(R.id.lucky_result_title);
        awardImage = (AutoAdjustHeightImageView) findViewById(R.id.award_img);
        awardDesc = (TextView) findViewById(R.id.award_desc);
    }

    private void bindListeners() {
        closeButton.setOnClickListener(new LotteryRefreshClickListener(this));
        awardImage.setOnClickListener(new LotteryDetailClickListener(this));
    }

    /**
     * overridePendingTransition comes right after finish, so the exit uses the zoom-out and
     * slide-right animations.
     */
    final void closePage() {
        finish();
        overridePendingTransition(R.anim.zoom_out, R.anim.to_right);
    }

    private void loadAward() {
        String title = getIntent().getStringExtra("awardName");
        // Defaults to 0 when the extra is absent; this value is what reportAwardShown sends.
        awardLogId = getIntent()
                .getIntExtra("awardLogid", 0);
        if (title == null) {
            title = "恭喜你";
        }

        titleText.setText(title);
        ArrayList images = SessionData.getInstance().getPrizePictures();
        // When a non-empty prize picture list exists, a random entry supplies the image, description, id and link.
        // Otherwise the default text, image and id 444 are used, and awardLink stays unset.
        if (images != null && !images.isEmpty()) {
            int loc = randomIndex(images.size());
            ActivityItem item = (ActivityItem) images.get(loc);
            String image = item.getListModeImgUrl();
            String desc = item.getDescription();
            awardItemId = item.getActivityId();
            awardLink = item.getLink();

            // Falls back to the second image URL when the first is empty or the literal text
            // "null".
            if (AppUtils.isStringEmpty(image) || image.equals("null")) {
                image = item.getListModeImgUrl1();
            }

            // If both URLs are unusable, no image is loaded, but the description is still set.
            if (!AppUtils.isStringEmpty(image) && !image.equals("null")) {
                ImageLoader.getInstance().displayImage(image, awardImage,
                        SessionData.getInstance().getImageOptions());
            }

            awardDesc.setText(desc);
        } else {
            awardDesc.setText(defaultText);
            ImageLoader.getInstance().displayImage(defaultImageUrl, awardImage,
                    SessionData.getInstance().getImageOptions());
            awardItemId = defaultAwardId;
        }

        reportAwardShown();
    }

    private void reportAwardShown() {
        // Uses GET with no parameters; the log id is built into the URL itself.
        String url = ApiRequests.takenUrl(awardLogId);
        HttpClient2.get(url, null, new LotteryResultCallback(this));
    }

    @Override
    protected void onSwipeRight() {
        closePage();
    }

    @Override
    protected void onSwipeLeft() {
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.lucky_result);

        initViews();
        loadAward();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key uses the same animated exit as the close button.
            case KeyEvent.KEYCODE_BACK:
                closePage();
                break;

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

}
