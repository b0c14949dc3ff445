/*
 * Runs the shake lottery against the stub's draw service. The helpers set up a fresh user:
 * `userWithTwoChances` stores a phone in the cache prefs and grants it two chances through
 * `addChance`, and `get` blocks until each request has finished. The tests then draw by shaking,
 * by button or straight through the API, and check the chance count, the prize, the share reward
 * and the records. The accelerometer must be added to the shadow SensorManager before the activity
 * is built, so the screen finds it.
 */
package com.ixrivo.szlife.ui.activity;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static com.ixrivo.szlife.ui.activity.ReadersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ActionItem;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.request.ApiRequests;
import com.ixrivo.szlife.request.HttpClient2;
import com.ixrivo.szlife.ui.home.HomeScreensTest;
import com.ixrivo.szlife.wxapi.WXEntryActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.openapi.BaseResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The shake lottery against the stub's draw service: chances, a losing and a winning draw, a share reward. */
@RunWith(RobolectricTestRunner.class)
public class ShakeLotteryActivityTest {

    /**
     * The two numeric arguments of addChanceUrl are passed through unchanged. The call blocks
     * until the stub has answered.
     */
    static void addChance(String phone) throws Exception {
        get(ApiRequests.addChanceUrl(2, 2550, phone));
    }

    static String userWithTwoChances(String prefix) throws Exception {
        // The suffix runs from 0 to 999 without zero padding, so the length varies. For example,
        // 42 gives "1370000042". Varying it keeps chances from piling up on one stub account
        // across runs.
        String phone = prefix + System.nanoTime() % 1000;
        CachePrefs.getInstance(RuntimeEnvironment.getApplication()).setUserPhoneNum(phone);
        addChance(phone);
        addChance(phone);
        return phone;
    }

    static void get(String url) throws Exception {
        // A one-element array lets the anonymous handler set a flag that the lambda below can
        // read.
        boolean[] done = new boolean[1];
        HttpClient2.get(url, null, new AsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                // onFinish fires after success and after failure alike, so `get` returns either
                // way and never checks the outcome.
                done[0] = true;
            }
        });
        until(() -> done[0]);
    }

    @Test
    public void drawsUseChancesAndTheSecondWins() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String phone = userWithTwoChances("13700000");
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without an accelerometer in the shadow manager, the screen would have no sensor to
        // listen to.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<ShakeLotteryActivity> controller = Robolectric.buildActivity(ShakeLotteryActivity.class,
                new Intent(context, ShakeLotteryActivity.class).putExtra("lotteryNum_code", 1)).setup();
        ShakeLotteryActivity activity = controller.get();
        until(() -> "您还有2次抽奖机会".equals(text(activity, R.id.lottery_count)));

        // A shake: two accelerometer readings far apart within a moment.
        for (float x : new float[] {0, 300}) {
            // Sleeping between the readings gives them distinct moments, and the jump from 0 to
            // 300 on x counts as a shake.
            Thread.sleep(60);
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, 0, 0}).build());
        }
        until(() -> "您还有1次抽奖机会".equals(text(activity, R.id.lottery_count)));
        // The first draw for a fresh user loses, and it uses up one chance.
        assertEquals("您还未中奖，请加油", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.title_2_btn).performClick();
        until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(LotteryResultActivity.class.getName(), result.getComponent().getClassName());
        // The second draw, made by button, wins the prize and starts the result screen with its
        // name.
        assertEquals("10元话费", result.getStringExtra("awardName"));
        LotteryResultActivity shown = Robolectric.buildActivity(LotteryResultActivity.class, result).setup().get();
        assertEquals("10元话费", text(shown, R.id.lucky_result_title));

        activity.findViewById(R.id.title_2_btn).performClick();
        // With both chances gone, a third draw is refused.
        until(() -> "暂无抽奖机会".equals(ShadowToast.getTextOfLatestToast()));

        // Closed, the screen stops listening to the accelerometer.
        controller.pause().stop().destroy();
        // Destroying the screen must leave no sensor listeners registered.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void weChatShareEarnsAChance() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Registers a send target for the WeChat package, so the share can find it.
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
        // The successful share adds one chance, which the still open lottery screen shows.
        until(() -> "您还有1次抽奖机会".equals(text(activity, R.id.lottery_count)));
    }

    @Test
    public void aWinIsInTheRecordsTabAndInMyPrizesOfItsMonthOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String phone = userWithTwoChances("13500000");
        get(ApiRequests.drawUrl(phone));
        get(ApiRequests.drawUrl(phone));

        ShakeLotteryActivity shake = Robolectric.buildActivity(ShakeLotteryActivity.class,
                new Intent(context, ShakeLotteryActivity.class).putExtra("lotteryNum_code", 1)).setup().get();
        shake.findViewById(R.id.record).performClick();
        // The records tab lists the won prize.
        until(() -> HomeScreensTest.shows(shake.findViewById(R.id.draw_record_layout), "10元话费"));

        MineRewardsRecodeActivity prizes = ReadersTest.open(MineRewardsRecodeActivity.class, new Intent());
        until(() -> "摇一摇".equals(text(prizes, R.id.menu_item_text)) && HomeScreensTest.shows(prizes.findViewById(R.id.list), "10元话费"));
        // The second menu is opened, and then the month choice is delivered straight to
        // onItemSelected rather than through a popup tap.
        prizes.findViewById(R.id.menu_item2).performClick();
        prizes.onItemSelected(new ActionItem("前一个月"), 1);
        // The previous month holds no prizes, so the no-result layout shows.
        until(() -> prizes.findViewById(R.id.listLoading).findViewById(R.id.loading_no_result_layout).getVisibility() == View.VISIBLE);
        assertEquals("前一个月", text(prizes, R.id.menu_item_text2));
    }
}
