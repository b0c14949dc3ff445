package com.ixrivo.szlife.service;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import com.ixrivo.szlife.R;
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
import org.robolectric.shadows.ShadowNotificationManager;

/** The automatic update check at launch: the stub's newer version is offered in a notification. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @Test
    public void newerVersionIsOffered() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppConstants.isNeedStartUpdate = true;
        AppConstants.manualCheck = false;
        Robolectric.buildService(VersionUpdate.class).create().startCommand(0, 1);
        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        until(() -> notices.size() == 1);
        assertEquals("SzLife有新版本: 9.9",
                String.valueOf(notices.getAllNotifications().get(0).extras.getCharSequence("android.title")));
    }

    @Test
    public void aBrokenOffDownloadResumesToTheWholeFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AppConstants.isNeedStartUpdate = true;
        AppConstants.manualCheck = false;
        VersionUpdate updater = Robolectric.buildService(VersionUpdate.class).create().startCommand(0, 1).get();
        until(() -> updater.versionInfo != null && updater.versionInfo.getVersionName() != null);
        updater.channelName = AppUtils.getExternalStoragePath();
        File apk = new File(updater.channelName + "/" + app.getString(R.string.app_name) + updater.versionInfo.getVersionName());
        byte[] whole = new byte[204800];
        for (int i = 0; i < whole.length; i++) {
            whole[i] = (byte) (i * 31 + 7);
        }
        apk.getParentFile().mkdirs();
        apk.delete();
        Files.write(new File(apk.getPath() + ".temp").toPath(), Arrays.copyOf(whole, 150000));

        updater.startDownloadThread();
        until(() -> apk.length() == whole.length);
        assertArrayEquals(whole, Files.readAllBytes(apk.toPath()));
    }
}
