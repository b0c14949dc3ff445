/*
 * Runs VersionUpdate's automatic check, with isNeedStartUpdate true and manualCheck false, in
 * three cases. A reply offering version 9.9 leads to one notification. A partly downloaded .temp
 * file is resumed up to its full length under the name without .temp. With the installed and
 * downloaded signatures matching, an install notification appears, and its broadcast starts the
 * package installer. With the installed versionCode raised to 99, the check runs once but nothing
 * is offered.
 */
package com.ixrivo.szlife.service;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import com.ixrivo.szlife.R;
import com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest;
import com.ixrivo.szlife.util.AppUtils;

import com.ixrivo.szlife.util.AppConstants;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** The automatic update check at launch: the stub's newer version is offered in a notification. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @Test
    public void newerVersionIsOffered() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Each test sets both static flags itself rather than relying on what another test left
        // behind.
        AppConstants.isNeedStartUpdate = true;
        AppConstants.manualCheck = false;
        Robolectric.buildService(VersionUpdate.class).create().startCommand(0, 1);
        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        until(() -> notices.size() == 1);
        assertEquals("SzLife有新版本: 9.9",
                String.valueOf(notices.getAllNotifications().get(0).extras.getCharSequence("android.title")));
    }

    @Test
    public void aBrokenOffDownloadResumesToTheWholeFileAndOffersTheInstall() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppConstants.isNeedStartUpdate = true;
        AppConstants.manualCheck = false;
        VersionUpdate updater = Robolectric.buildService(VersionUpdate.class).create().startCommand(0, 1).get();
        // The test waits for the parsed reply because the apk file name is built from its
        // versionName.
        until(() -> updater.versionInfo != null && updater.versionInfo.getVersionName() != null);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // channelName is used here as the download directory.
        updater.channelName = AppUtils.getExternalStoragePath();
        File apk = new File(updater.channelName + "/" + app.getString(R.string.app_name) + updater.versionInfo.getVersionName());
        // The fill varies with position, so a resume that restarts, skips or repeats bytes fails
        // the array comparison.
        byte[] whole = new byte[204800];
        for (int i = 0; i < whole.length; i++) {
            whole[i] = (byte) (i * 31 + 7);
        }
        apk.getParentFile().mkdirs();
        // The finished file is deleted first, so a length of 204800 can only come from this
        // download.
        apk.delete();
        // Only the first 150000 bytes are written as .temp, which leaves 54800 for the resume to
        // fetch.
        Files.write(new File(apk.getPath() + ".temp").toPath(), Arrays.copyOf(whole, 150000));

        // The apk is signed as the installed app is (the device's part).
        Signature signature = new Signature(new byte[] {1, 2, 3});
        // The same Signature is given to the installed package and to the archive at the apk path,
        // so comparing the two finds them equal.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {signature};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[] {signature};
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        updater.startDownloadThread();
        // The length is the wait condition. Byte equality is then checked separately.
        until(() -> apk.length() == whole.length);
        assertArrayEquals(whole, Files.readAllBytes(apk.toPath()));
        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // The test waits for a notification whose content intent is the installapk broadcast, not
        // just any notification.
        until(() -> notices.getAllNotifications().stream().anyMatch(n -> n.contentIntent != null
                && "com.ixrivo.szlife.broadcast.OTA.installapk".equals(shadowOf(n.contentIntent).getSavedIntent().getAction())));
        app.sendBroadcast(new Intent("com.ixrivo.szlife.broadcast.OTA.installapk"));
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The installer Intent carries the apk MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void theVersionInstalledAlreadyIsNotOffered() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With versionCode 99 installed, the version in the reply is not treated as newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 99;
        int checks = NewsBrowserActivityTest.stubCount("updateVersion");
        AppConstants.isNeedStartUpdate = true;
        AppConstants.manualCheck = false;
        VersionUpdate updater = Robolectric.buildService(VersionUpdate.class).create().startCommand(0, 1).get();
        until(() -> updater.versionInfo != null);
        // The reply is still fetched exactly once.
        assertEquals(checks + 1, NewsBrowserActivityTest.stubCount("updateVersion"));
        // A pause and an idle give a late notification time to appear before zero is asserted.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
