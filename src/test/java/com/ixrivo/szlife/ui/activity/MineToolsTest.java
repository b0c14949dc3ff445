/*
 * Tests tools reached from the Mine area: scanning a QR code from a picked picture, the contacts
 * picker started by intent, and the About rows. Inputs are built in the test itself: a QR picture
 * encoded with ZXing and saved as PNG, typed phone numbers, and a launch config loaded from an
 * asset. Results are read from the intents the screens start or return, and from
 * WXAPIFactory.sent, which records the messages handed to WeChat.
 */
package com.ixrivo.szlife.ui.activity;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static com.ixrivo.szlife.ui.activity.ReadersTest.open;
import static com.ixrivo.szlife.ui.activity.ReadersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixrivo.szlife.R;
import com.ixrivo.szlife.model.ContentLoader;
import com.ixrivo.szlife.util.AssetReader;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;

/** QR scan from a picked picture, the contacts picker started by intent, and the About rows. */
@RunWith(RobolectricTestRunner.class)
public class MineToolsTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPictureWithAQrLinkOpensTheBrowser() throws Exception {
        // Native graphics mode makes Bitmap pixels and PNG compression real, so the scanner can
        // decode what is drawn here.
        BitMatrix matrix = new QRCodeWriter().encode("http://wap.citylife.example/act/list", BarcodeFormat.QR_CODE, 240, 240);
        Bitmap picture = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // Each module of the 240 by 240 matrix becomes one opaque black or white pixel.
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // The PNG goes in the cache dir, and its file URI is returned to the scanner as the picked
        // picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A silent phone: the scan vibrates instead of beeping.
        ((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        CaptureActivity capture = open(CaptureActivity.class, new Intent());
        // The title button starts an ACTION_GET_CONTENT pick; decoding happens after the result
        // arrives, so the browser start is polled.
        capture.findViewById(R.id.title_3_btn).performClick();
        Intent pick = shadowOf(capture).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        until(() -> shadowOf(capture).peekNextStartedActivity() != null);
        Intent browser = shadowOf(capture).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://wap.citylife.example/act/list", browser.getStringExtra("url"));
    }

    @Test
    public void contactsNeedAnInviterAndReturnTypedNumbers() {
        // Without an inviter extra the screen finishes right away.
        ContactsActivity noInviter = open(ContactsActivity.class, new Intent());
        assertTrue(noInviter.isFinishing());

        ContactsActivity contacts = open(ContactsActivity.class, new Intent().putExtra("inviter", "13800001111"));
        ((EditText) contacts.findViewById(R.id.search_edit)).setText("+86 139-0000-2222，13900003333");
        contacts.findViewById(R.id.add_phonenumber_button).performClick();
        HashSet numbers = (HashSet) shadowOf(contacts).getResultIntent().getSerializableExtra("phoneNumbers");
        assertEquals(2, numbers.size());
        assertTrue(numbers.contains("13900002222"));
    }

    @Test
    public void aboutOpensTheNewFeaturesFromTheStub() throws Exception {
        AboutActivity about = open(AboutActivity.class, new Intent());
        ListView rows = about.findViewById(R.id.menu_list_view);
        // Three rows are expected; row 0 opens the new-features detail, whose content loads
        // asynchronously.
        assertEquals(3, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        Intent features = shadowOf(about).getNextStartedActivity();
        UpdateInfoDetailActivity detail = open(UpdateInfoDetailActivity.class, features);
        until(() -> text(detail, R.id.content).length() > 0);
        assertEquals("新功能介绍", text(detail, R.id.version));
        assertEquals("修复问题,提升速度", text(detail, R.id.content));
    }

    @Test
    public void recommendSharesTheDownloadLinkOfTheLaunchConfig() throws Exception {
        // Loading the launch asset stores the config the recommend row shares its download link
        // from.
        new ContentLoader(RuntimeEnvironment.getApplication()).loadContent(
                new AssetReader(RuntimeEnvironment.getApplication()).readAsset("launch"), true);
        // A send target installed for the WeChat package makes it the first entry in the share
        // grid.
        ShareTest.installSendTarget("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", "WeChat");
        AboutActivity about = open(AboutActivity.class, new Intent());
        ((ListView) about.findViewById(R.id.menu_list_view)).performItemClick(null, 2, 2);
        // The size before sharing is the index where the new message will appear.
        int before = WXAPIFactory.sent.size();
        ((GridView) ShadowDialog.getLatestDialog().findViewById(R.id.shareGrid)).performItemClick(null, 0, 0);
        until(() -> WXAPIFactory.sent.size() > before);
        assertEquals("http://wap.service.example/download",
                ((WXWebpageObject) WXAPIFactory.sent.get(before).message.mediaObject).webpageUrl);
    }
}
