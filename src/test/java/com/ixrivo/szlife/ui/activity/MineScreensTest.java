/*
 * Drives the Mine tab, the user centre, the profile editors, settings, feedback and the district
 * picker against the backend stub, as a logged-in user. Before each test a phone number is drawn
 * that is unlikely to repeat, and it is stored with a matching user id in the cache prefs and an
 * enabled session. Screens are opened through `ReadersTest.open` and waited on with
 * `NewsBrowserActivityTest.until`, because their data arrives by asynchronous request. Results
 * between screens are handed back by hand, since activities built separately are not linked to one
 * another.
 */
package com.ixrivo.szlife.ui.activity;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.stubCount;
import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static com.ixrivo.szlife.ui.activity.ReadersTest.open;
import static com.ixrivo.szlife.ui.activity.ReadersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.LocalStore.CachePrefs;
import com.ixrivo.szlife.model.LocalStore.SettingsPrefs;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.ui.home.MineFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The Mine tab, user centre, profile edits, settings, feedback and the district picker. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    /**
     * The application context, shared by all prefs lookups in these tests.
     */
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Eleven-digit phone for the current test, set in `loggedIn`. Its last four digits feed the
     * expected default user name.
     */
    String phone;

    @Before
    public void loggedIn() {
        // `nanoTime % 9000` plus 1000 gives four digits from 1000 to 9999. For example, a
        // remainder of 234 gives "13512341234", which keeps stub accounts apart between runs.
        phone = "1351234" + (1000 + System.nanoTime() % 9000);
        SessionData.getInstance().setEnabled(true);
        CachePrefs.getInstance(context).setUserPhoneNum(phone);
        // The user id is derived from the phone. The nickname test later swaps it to act as a
        // second user.
        CachePrefs.getInstance(context).setUserId("u" + phone);
    }

    @Test
    public void mineTabShowsTheUserFromTheStubOrTheLoginHint() throws Exception {
        // A bare FragmentActivity hosts the fragment, so only MineFragment's own behaviour is
        // tested.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commit();
        // Runs the commit now, so the fragment's views exist before they are looked up.
        host.getSupportFragmentManager().executePendingTransactions();
        // With no nickname from the stub, the name is "用户" plus the phone's last four digits, for
        // example "用户1234" for "13512341234".
        until(() -> text(host, R.id.tv_username).equals("用户" + phone.substring(7)));
        assertEquals("0", text(host, R.id.tv_points));
        View row = ((ListView) host.findViewById(R.id.lv_service)).getChildAt(0);
        // The status view of the first service row must end exactly at the row's right padding
        // edge, that is, sit flush right.
        assertEquals(row.getWidth() - row.getPaddingRight(), row.findViewById(R.id.item_status).getRight());

        host.findViewById(R.id.rl_user_info).performClick();
        assertEquals(UserCenterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        SessionData.getInstance().setEnabled(false);
        // Calling onResume by hand makes the fragment re-read the now disabled session without
        // recreating the host.
        mine.onResume();
        assertEquals(View.VISIBLE, host.findViewById(R.id.tv_login_hint).getVisibility());
        host.findViewById(R.id.rl_user_info).performClick();
        Intent login = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), login.getComponent().getClassName());
        // A logged-out tap opens the browser in login mode, which is marked by the extra
        // "login_tag" set to 1.
        assertEquals(1, login.getIntExtra("login_tag", 0));
    }

    @Test
    public void userCenterShowsTheAccountAndLogoutLogsOut() throws Exception {
        // Clearing the address means the value awaited below can only come from the account the
        // user centre loads.
        SessionData.getInstance().setAddress(null); // no account loaded yet
        UserCenterActivity center = open(UserCenterActivity.class, new Intent());
        until(() -> "江苏省  苏州市".equals(SessionData.getInstance().getAddress().getUpName() + "  "
                + SessionData.getInstance().getAddress().getName()));
        assertEquals("1990-01-01", SessionData.getInstance().getBirthday());
        center.findViewById(R.id.uc_title_text).performClick();
        assertFalse(SessionData.getInstance().isEnabled());
        // Tapping the title logs out and finishes with result code 123, which the caller sees.
        assertEquals(123, shadowOf(center).getResultCode());
    }

    @Test
    public void aClosedUserCenterNoLongerHearsTheSwitchToHome() {
        // A last index of 0 is set before the user centre is built and then fully closed.
        SessionData.getInstance().setLastIndex(0);
        Robolectric.buildActivity(UserCenterActivity.class).setup().pause().stop().destroy();
        // No receiver may remain for the switch-to-home action once the screen is destroyed.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent("com.ixrivo.szlife.broadcastreceiverregister.switch_to_home")).isEmpty());
    }

    @Test
    public void theCoinsRowOpensTheExchangeOfTheLaunchMenu() throws Exception {
        // The launch screen loads the favourites menu into the session, and the coins row reads
        // its exchange link from that menu.
        LogoActivity splash = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // Waits until the menu has at least one entry, so the user centre finds the link.
        until(() -> SessionData.getInstance().getFavorites() != null && !SessionData.getInstance().getFavorites().isEmpty());
        UserCenterActivity center = open(UserCenterActivity.class, new Intent());
        ((ListView) center.findViewById(R.id.uc_listview)).performItemClick(null, 1, 1);
        Intent exchange = shadowOf(center).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), exchange.getComponent().getClassName());
        // The link comes from the stubbed launch menu.
        assertEquals("http://wap.citylife.example/coin/exchange", exchange.getStringExtra("url"));
        // Finishes the launch screen so it does not linger into later tests.
        splash.finish();
    }

    @Test
    public void addressIsPickedByProvinceThenCityAndAFutureBirthdayIsRefused() throws Exception {
        // Waits until the stub has filled in the account's address, so the change to another
        // province is visible.
        UserCenterActivity center = open(UserCenterActivity.class, new Intent());
        until(() -> "江苏省".equals(SessionData.getInstance().getAddress().getUpName()));
        ListView info = center.findViewById(R.id.uc_listview);
        // Row 2 of the info list starts the province picker for a result.
        info.performItemClick(null, 2, 2);
        until(() -> shadowOf(center).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult toProvinces = shadowOf(center).getNextStartedActivityForResult();
        // The picker is built from the very intent the user centre sent, so it gets the same
        // extras.
        SelectProvinceActivity provinces = Robolectric.buildActivity(SelectProvinceActivity.class, toProvinces.intent).setup().get();
        ((ListView) provinces.findViewById(2131427517)).performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult toCities = shadowOf(provinces).getNextStartedActivityForResult();
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, toCities.intent).setup().get();
        ((ListView) cities.findViewById(R.id.tvw_select_city_city_names)).performItemClick(null, 0, 0);
        // Results are delivered by hand in reverse order: first the city pick to the province
        // screen, then the province screen's own result to the user centre.
        shadowOf(provinces).receiveResult(toCities.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        shadowOf(center).receiveResult(toProvinces.intent, shadowOf(provinces).getResultCode(), shadowOf(provinces).getResultIntent());
        // Picking province item 1 and then city item 0 yields 浙江省 and 杭州市 in the session.
        until(() -> "浙江省".equals(SessionData.getInstance().getAddress().getUpName()));
        assertEquals("杭州市", SessionData.getInstance().getAddress().getName());

        ListView account = center.findViewById(R.id.uc_listview2);
        account.performItemClick(null, 0, 0);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2099, 0, 1);
        picker.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("选择日期不能大于今天哦~", ShadowToast.getTextOfLatestToast());
        // The refused date leaves the birthday loaded from the stub untouched.
        assertEquals("1990-01-01", SessionData.getInstance().getBirthday());
    }

    @Test
    public void nicknameIsSentOnlyWhenChangedAndATakenOneIsRefused() throws Exception {
        CachePrefs.getInstance(context).setNick("老王");
        // Counts the stub's "updating" requests so far. Counting before and after shows whether a
        // save was sent.
        int posts = stubCount("updating");
        UpdateNickNameActivity edit = open(UpdateNickNameActivity.class, new Intent());
        edit.findViewById(R.id.title_3_btn).performClick();
        assertTrue(edit.isFinishing());
        // Saving the unchanged nickname closes the screen without any request reaching the stub.
        assertEquals(posts, stubCount("updating"));

        UpdateNickNameActivity rename = open(UpdateNickNameActivity.class, new Intent());
        ((EditText) rename.findViewById(R.id.nick_name)).setText("小李" + phone);
        rename.findViewById(R.id.title_3_btn).performClick();
        until(rename::isFinishing);
        assertEquals("小李" + phone, CachePrefs.getInstance(context).getNick());

        // A different user id with another nickname now claims the name the first user just took,
        // and the stub rejects it.
        CachePrefs.getInstance(context).setUserId("u9" + phone);
        CachePrefs.getInstance(context).setNick("别人");
        UpdateNickNameActivity taken = open(UpdateNickNameActivity.class, new Intent());
        ((EditText) taken.findViewById(R.id.nick_name)).setText("小李" + phone);
        taken.findViewById(R.id.title_3_btn).performClick();
        until(() -> "昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void chosenSexIsSentAndStored() throws Exception {
        SessionData.getInstance().setSex(1);
        UpdateSexActivity sex = open(UpdateSexActivity.class, new Intent());
        sex.findViewById(R.id.second_row).performClick();
        // Tapping the second row stores sex 0 once the stub's reply is in, replacing the 1 set
        // above.
        until(() -> SessionData.getInstance().getSex() == 0);
    }

    @Test
    public void settingsKeepTheTogglesAndShowAndClearTheCache() throws Exception {
        SettingActivity settings = open(SettingActivity.class, new Intent());
        ListView toggles = settings.findViewById(R.id.listSettings);
        // Voice starts switched on.
        assertTrue(SettingsPrefs.getInstance(context).isVoiceSelected());
        // The click gets a real row view from the adapter, not null, and tapping item 0 switches
        // voice off in the settings prefs.
        toggles.performItemClick(toggles.getAdapter().getView(0, null, toggles), 0, 0);
        assertFalse(SettingsPrefs.getInstance(context).isVoiceSelected());
        ListView cache = settings.findViewById(R.id.listCache);
        // Waits for the cache row's size text, which is computed after the screen opens and ends
        // in "MB".
        until(() -> String.valueOf(((com.ixrivo.szlife.model.data.ConfigItem) cache.getAdapter().getItem(0)).getExtra()).endsWith("MB"));

        File log = new File(Environment.getExternalStorageDirectory(), "SzLife/log/old.log");
        log.getParentFile().mkdirs();
        // A 2048-byte file in the app's log folder gives the clear step something it must delete.
        Files.write(log.toPath(), new byte[2048]);
        cache.performItemClick(null, 0, 0);
        // In this dialog the button with id cancel_btn is the one that carries out the clearing.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertEquals("缓存文件已清除", ShadowToast.getTextOfLatestToast());
        assertFalse(log.exists());
        // After clearing, the row shows "0MB" without the screen being reopened.
        assertEquals("0MB", ((com.ixrivo.szlife.model.data.ConfigItem) cache.getAdapter().getItem(0)).getExtra());
    }

    @Test
    public void feedbackRefusesShortTextSendsLongTextAndLoadsHistory() throws Exception {
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent());
        ((EditText) feedback.findViewById(R.id.et_message)).setText("太慢了");
        // "太慢了" is three characters, under the ten the toast asks for, so nothing is sent.
        feedback.findViewById(R.id.btn_send).performClick();
        assertEquals("麻烦亲多说点吧，至少10个字呦", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_message)).setText("打开新闻详情页时偶尔闪退，请修复");
        feedback.findViewById(R.id.btn_send).performClick();
        // After the send the list holds at least two items, the sent message among them.
        until(() -> feedback.feedbackItems.size() >= 2);

        FeedbackActivity again = open(FeedbackActivity.class, new Intent());
        // A newly opened screen loads the history from the stub and shows exactly two items.
        until(() -> again.feedbackItems.size() == 2);
    }

    @Test
    public void districtPickerLocatesAndStoresThePick() throws Exception {
        // The location client is handed a fixed device location, 昆山市, so the picker's first row
        // names it.
        LocationClient.setDeviceLocation(new BDLocation("苏州市", "224", "昆山市"));
        // Area 1 is set first, so the change made by the pick can be seen.
        SessionData.getInstance().setAreaId(1);
        SelectDistActivity dist = open(SelectDistActivity.class, new Intent());
        until(() -> "当前位置：昆山市".equals(dist.items.get(0).getLabel()));
        ListView list = dist.findViewById(R.id.listView);
        list.performItemClick(null, 0, 0);
        // Tapping the located row stores its district code, 5 here, in both the session and the
        // cache prefs, and then closes the picker.
        assertEquals(5, SessionData.getInstance().getAreaId());
        assertEquals(5, CachePrefs.getInstance(context).getCurrentSelectedDistCode());
        assertTrue(dist.isFinishing());
    }
}
