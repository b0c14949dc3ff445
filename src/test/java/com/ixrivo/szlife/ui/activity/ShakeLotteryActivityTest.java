package com.ixrivo.szlife.ui.activity;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static com.ixrivo.szlife.ui.activity.ReadersTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.wxapi.WXEntryActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.openapi.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The shake lottery against the stub's draw service: chances, a losing and a winning draw, a share reward. */
@RunWith(RobolectricTestRunner.class)
public class ShakeLotteryActivityTest {

    static void addChance(String phone) throws Exception {
        boolean[] done = new boolean[1];
        HttpClient2.get(ApiRequests.addChanceUrl(2, 2550, phone), null, new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                done[0] = true;
            }
        });
        until(() -> done[0]);
    }

    @Test
    public void drawsUseChancesAndTheSecondWins() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String phone = "13700000" + System.nanoTime() % 1000;
        CachePrefs.getInstance(context).setUserPhoneNum(phone);
        addChance(phone);
        addChance(phone);
        ActivityController<ShakeLotteryActivity> controller = Robolectric.buildActivity(ShakeLotteryActivity.class,
                new Intent(context, ShakeLotteryActivity.class).putExtra("lotteryNum_code", 1)).setup();
        ShakeLotteryActivity activity = controller.get();
        until(() -> "您还有2次抽奖机会".equals(text(activity, R.id.lottery_count)));

        activity.findViewById(R.id.title_2_btn).performClick();
        until(() -> "您还有1次抽奖机会".equals(text(activity, R.id.lottery_count)));
        assertEquals("您还未中奖，请加油", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.title_2_btn).performClick();
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(LotteryResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("10元话费", result.getStringExtra("awardName"));

        activity.findViewById(R.id.title_2_btn).performClick();
        until(() -> "暂无抽奖机会".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void weChatShareEarnsAChance() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShareTest.installSendTarget("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "WeChat");
        String phone = "13600000" + System.nanoTime() % 1000;
        CachePrefs.getInstance(context).setUserPhoneNum(phone);
        ShakeLotteryActivity activity = Robolectric.buildActivity(ShakeLotteryActivity.class,
                new Intent(context, ShakeLotteryActivity.class).putExtra("lotteryNum_code", 1)).setup().get();
        until(() -> "您还有0次抽奖机会".equals(text(activity, R.id.lottery_count)));
        activity.findViewById(R.id.share_button).performClick();

        Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_OK)).setup();
        assertEquals(context.getString(R.string.errcode_success), ShadowToast.getTextOfLatestToast());
        until(() -> "您还有1次抽奖机会".equals(text(activity, R.id.lottery_count)));
    }
}
