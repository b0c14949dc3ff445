/*
 * Checks the share paths. ShareHelper's target list is built from the apps that answer a
 * plain-text ACTION_SEND. Sharing from a news page and from an event page sends a web-page message
 * to WeChat or QQ, and WXAPIFactory.sent and Tencent.shared record what was sent. WXEntryActivity
 * passes WeChat's answer to the handler held in AppConstants.wxHandler.
 */
package com.ixrivo.szlife.ui.activity;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.GridView;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.SessionData;
import com.ixrivo.szlife.model.ShareTarget;
import com.ixrivo.szlife.util.AppConstants;
import com.ixrivo.szlife.util.ShareHelper;
import com.ixrivo.szlife.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Share sheets: the targets found, a news page to WeChat and QQ, and WeChat's answer. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Registers the activity with the Robolectric package manager for a plain-text ACTION_SEND in
     * the default category, which is the query a share list makes. nonLocalizedLabel gives the
     * label without a resource.
     */
    static void installSendTarget(String packageName, String activity, String label) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = activity;
        info.nonLocalizedLabel = label;
        Intent send = new Intent(Intent.ACTION_SEND, null).addCategory(Intent.CATEGORY_DEFAULT).setType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, info);
    }

    @Before
    public void apps() {
        // Four send targets are installed: WeChat, two QQ activities from one package, and an
        // unrelated notes app, so the filter has something both to keep and to drop.
        installSendTarget("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "WeChat");
        installSendTarget("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", "发送给好友");
        installSendTarget("com.tencent.mobileqq", "cooperation.qlink.QlinkShareJumpActivity", "QQ link");
        installSendTarget("org.example.notes", "org.example.notes.Share", "Notes");
    }

    @Test
    public void targetsPutWeChatFirstAndKeepOnlyListedApps() {
        List targets = new ShareHelper(RuntimeEnvironment.getApplication())
                .getShareTargets(RuntimeEnvironment.getApplication());
        // Four installed targets become three: WeChat appears twice, as chat and as moments, QQ's
        // friend target stays, and the QQ link activity and the notes app are dropped.
        assertEquals(3, targets.size());
        assertEquals("微信", ((ShareTarget) targets.get(0)).getName());
        assertEquals("朋友圈", ((ShareTarget) targets.get(1)).getName());
        assertEquals("发送给好友", ((ShareTarget) targets.get(2)).getName());
    }

    @Test
    public void newsPageGoesToWeChatAndQQWithItsSiteLink() throws Exception {
        SessionData.getInstance().setImageHost("http://images.example/");
        // Channel paths map the news channel to its path segment, and the shared link is built
        // from that path plus the news id.
        SessionData.getInstance().setChannelPaths("{\"news\":{\"zs_classpath\":\"/news\"}}");
        NewsBrowserActivity activity = Robolectric.buildActivity(NewsBrowserActivity.class,
                new Intent().putExtra("newsId", 101)).setup().get();
        until(() -> activity.loaded);
        // The size is taken first, so the assertions read only the message this share adds.
        int before = WXAPIFactory.sent.size();
        activity.findViewById(R.id.title_btn_share).performClick();
        GridView grid = activity.shareDialog.findViewById(R.id.shared_grid);
        // Grid item 0 is WeChat chat, which is sent with scene 0.
        grid.performItemClick(null, 0, 0);
        until(() -> WXAPIFactory.sent.size() > before);
        WXWebpageObject page = (WXWebpageObject) WXAPIFactory.sent.get(before).message.mediaObject;
        assertEquals("http://wap.citysite.example/news/20261214/101.shtml", page.webpageUrl);
        assertEquals(0, WXAPIFactory.sent.get(before).scene);

        // The dialog is opened again and the grid looked up anew for the second share.
        activity.findViewById(R.id.title_btn_share).performClick();
        grid = activity.shareDialog.findViewById(R.id.shared_grid);
        // Grid item 2 is QQ, whose last recorded share must carry the same link in targetUrl.
        grid.performItemClick(null, 2, 0);
        assertEquals("http://wap.citysite.example/news/20261214/101.shtml",
                Tencent.shared.get(Tencent.shared.size() - 1).getString("targetUrl"));
    }

    @Test
    public void eventGoesToMomentsWithItsDetailLink() throws Exception {
        EventCenterDetailActivity event = Robolectric.buildActivity(EventCenterDetailActivity.class,
                new Intent().putExtra("activityId", 12)).setup().get();
        until(() -> event.loaded);
        int before = WXAPIFactory.sent.size();
        event.findViewById(R.id.title_btn_share).performClick();
        ((GridView) event.shareDialog.findViewById(R.id.share_gridview)).performItemClick(null, 1, 1);
        until(() -> WXAPIFactory.sent.size() > before);
        WXWebpageObject page = (WXWebpageObject) WXAPIFactory.sent.get(before).message.mediaObject;
        assertEquals("http://wap.portal.example/jsp/activityCenter/detail.jsp?id=12", page.webpageUrl);
        assertEquals(1, WXAPIFactory.sent.get(before).scene);
    }

    @Test
    public void weChatAnswerReachesTheScreenThatShared() {
        // Starts at 99, a value other than the cancel code, so the assertion only passes if the
        // handler ran.
        final int[] code = {99};
        AppConstants.wxHandler = new IWXAPIEventHandler() {
            public void onReq(BaseReq req) {
            }

            public void onResp(BaseResp resp) {
                code[0] = resp.errCode;
            }
        };
        // The entry activity hands the answer carried in the intent to the static handler and then
        // finishes.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_USER_CANCEL)).setup().get();
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, code[0]);
        assertTrue(entry.isFinishing());
    }
}
