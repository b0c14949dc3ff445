/*
 * Checks that TrafficStatistics, registered as a NetworkMonitor listener, lets AppEvent dispatches
 * pass. A login event before any start must not throw, a StatusListener start event sets
 * AppConstants.appStartTime, and a later logout AppEvent leaves that time alone.
 */
package com.ixrivo.szlife.service;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;

import com.ixrivo.szlife.event.AppEvent;
import com.ixrivo.szlife.event.EventType;
import com.ixrivo.szlife.event.NetworkMonitor;
import com.ixrivo.szlife.event.StatusListener;
import com.ixrivo.szlife.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Traffic statistics follow only status events; app events (login, logout) pass them by. */
@RunWith(RobolectricTestRunner.class)
public class TrafficStatisticsTest {

    @Test
    public void appEventsNeitherBreakNorReplayTheStatus() {
        NetworkMonitor monitor = NetworkMonitor.getInstance();
        monitor.addListener(new TrafficStatistics(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper())));
        monitor.dispatch(new AppEvent(EventType.EVENT_TYPE_APP_LOGIN));

        monitor.dispatch(new StatusListener(EventType.EVENT_TYPE_APP_START));
        // The start time is saved and then overwritten with a marker. A logout that repeated the
        // start handling would replace "earlier".
        String started = AppConstants.appStartTime;
        AppConstants.appStartTime = "earlier";
        monitor.dispatch(new AppEvent(EventType.EVENT_TYPE_APP_LOGIN_OFF));
        assertEquals("earlier", AppConstants.appStartTime);
        // Only the length is checked, because the value itself depends on the clock.
        assertEquals(14, started.length());
    }
}
