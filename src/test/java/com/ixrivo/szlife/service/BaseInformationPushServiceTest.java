/*
 * Drives BaseInformationPushService end to end. With message receiving on, creating the service
 * leads to three notifications, and a second requestPushConfig adds none, so messages already
 * shown are not posted again. The notification titled 周末活动 holds a PendingIntent. Its saved Intent
 * is sent as a broadcast, and that makes the service start EventCenterDetailActivity with
 * activityId 12.
 */
package com.ixrivo.szlife.service;

import static com.ixrivo.szlife.ui.activity.NewsBrowserActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ixrivo.szlife.model.LocalStore.SettingsPrefs;
import com.ixrivo.szlife.ui.activity.EventCenterDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

/** The push service: new messages become notifications once each, and a tapped one opens its target. */
@RunWith(RobolectricTestRunner.class)
public class BaseInformationPushServiceTest {

    @Test
    public void newMessagesAreNotifiedOnceAndATapOpensTheTarget() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SettingsPrefs.getInstance(app).setReceiveMsgSelected(true);
        BaseInformationPushService service = Robolectric.buildService(BaseInformationPushService.class).create().get();
        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        until(() -> notices.size() == 3);

        service.requestPushConfig();
        // There is no event to wait for here. A fixed pause and an idle give a second round time
        // to post, and a count that stays at 3 is the once-only check.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, notices.size());

        android.app.Notification event = notices.getAllNotifications().stream()
                .filter(n -> "周末活动".equals(String.valueOf(n.extras.getCharSequence("android.title")))).findFirst().get();
        // getSavedIntent reads the Intent wrapped by the PendingIntent. Sending it as a broadcast
        // stands in for the tap.
        Intent tap = shadowOf(event.contentIntent).getSavedIntent();
        app.sendBroadcast(tap);
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The service is destroyed before the assertions, so it is stopped even when one of them
        // fails.
        service.onDestroy();
        assertEquals(EventCenterDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(12, opened.getIntExtra("activityId", 0));
    }
}
