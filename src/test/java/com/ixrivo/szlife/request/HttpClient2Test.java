/*
 * Exercises HttpClient2 with CachedJsonCallback, which wraps a Recorder and keeps a good reply
 * under a SharedPreferences file and key. A later request with the same key gets the kept copy
 * before the network reply. Each request is fired and then await drives the main looper until the
 * Recorder sees onFinish, so callbacks posted to the main thread get to run. The first test needs
 * an empty store, because its second post must see cache before success.
 */
package com.ixrivo.szlife.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ixrivo.szlife.json.JsonResponseParser;
import com.ixrivo.szlife.model.ContentDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The request layer against the backend stub: a reply kept, replayed first next time; failures. */
@RunWith(RobolectricTestRunner.class)
public class HttpClient2Test {

    static final String CONFIG_URL = "http://wap.config.example/shWordPowerConfig/newClientV1.req";

    final Context context = RuntimeEnvironment.getApplication();

    /**
     * Records the callbacks in the order they arrive. body holds the last content from either
     * cache or success, and finished is the flag await waits on.
     */
    static class Recorder extends ResponseCallback {
        final List<String> events = new ArrayList<String>();
        String body;
        boolean finished;

        @Override
        public void onCacheLoaded(String content, Date date) {
            events.add("cache");
            body = content;
        }

        @Override
        public void onSuccess(String content) {
            events.add("success");
            body = content;
        }

        @Override
        public void onFailure(int statusCode, String content) {
            // The status code goes into the event text, so one list comparison checks both the
            // path taken and the code, for example "failure 404".
            events.add("failure " + statusCode);
        }

        @Override
        public void onFinish() {
            finished = true;
        }
    }

    /**
     * Gives up after 20 s, idling the main looper on every 20 ms pass. Callbacks queued on the
     * main looper stay queued until it is idled, so without this the request would never appear to
     * finish.
     */
    static void await(Recorder recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!recorder.finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("request did not finish", recorder.finished);
    }

    @Test
    public void launchConfigIsKeptAndReplayedBeforeTheNextRequest() throws Exception {
        Recorder first = new Recorder();
        HttpClient2.post(CONFIG_URL, ApiRequests.buildClientInfo(context),
                new CachedJsonCallback(context, "json_data_pref", "launch_data", true, first));
        await(first);
        // Nothing is stored under launch_data yet, so only the network reply arrives.
        assertEquals(List.of("success"), first.events);
        ContentDetail config = JsonResponseParser.parseAppConfig(first.body);
        assertEquals(0, config.getCode());
        String kept = context.getSharedPreferences("json_data_pref", Context.MODE_PRIVATE).getString("launch_data", null);
        // The stored string must be exactly the body that was delivered.
        assertEquals(first.body, kept);

        Recorder second = new Recorder();
        HttpClient2.post(CONFIG_URL, ApiRequests.buildClientInfo(context),
                new CachedJsonCallback(context, "json_data_pref", "launch_data", true, second));
        await(second);
        // The second run gets the kept copy first and then the fresh reply.
        assertEquals(List.of("cache", "success"), second.events);
    }

    @Test
    public void failedRepliesAreNotKept() throws Exception {
        Recorder missing = new Recorder();
        HttpClient2.get("http://api.example/no/such/path", null,
                new CachedJsonCallback(context, "json_data_pref", "missing", true, missing));
        await(missing);
        assertEquals(List.of("failure 404"), missing.events);

        Recorder refused = new Recorder();
        // This uses the constructor without the boolean and sends no parameters. The reply still
        // arrives through onSuccess, but its parsed code is -1.
        HttpClient2.post(CONFIG_URL, null, new CachedJsonCallback(context, "json_data_pref", "refused", refused));
        await(refused);
        assertEquals(List.of("success"), refused.events);
        assertEquals(-1, JsonResponseParser.parseAppConfig(refused.body).getCode());
        // A reply with code -1 is not kept, so the "refused" key stays absent.
        assertNull(context.getSharedPreferences("json_data_pref", Context.MODE_PRIVATE).getString("refused", null));
        assertNotNull(refused.body);
    }
}
