/*
 * Throws from a new thread and then, through reflection, reads the app's private static logDir. It
 * expects exactly one file there, holding the device info and the exception.
 */
package com.ixrivo.szlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** An uncaught exception anywhere in the app is written to the crash log with the device info. */
@RunWith(RobolectricTestRunner.class)
public class SzLifeApplicationTest {

    @Test
    public void anUncaughtExceptionWritesTheCrashLog() throws Exception {
        Thread worker = new Thread(new Runnable() {
            public void run() {
                // Nothing catches this, so the exception goes to the default uncaught-exception
                // handler.
                throw new IllegalStateException("boom in a worker");
            }
        });
        worker.start();
        // The handler runs on the dying thread before it ends, so after join the log has been
        // written.
        worker.join();

        // The log folder is fixed when the class loads, on the storage of the first test that ran.
        Field logDir = SzLifeApplication.class.getDeclaredField("logDir");
        logDir.setAccessible(true);
        // Reads a private static field, so null is passed as the instance.
        File[] logs = new File((String) logDir.get(null)).listFiles();
        // Exactly one file means no other crash log can be left in that folder from earlier in the
        // run.
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("MODEL="));
        assertTrue(log.contains("IllegalStateException: boom in a worker"));
    }
}
