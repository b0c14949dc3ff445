package com.ixrivo.szlife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** An uncaught exception anywhere in the app is written to the crash log with the device info. */
@RunWith(RobolectricTestRunner.class)
public class SzLifeApplicationTest {

    @Test
    public void anUncaughtExceptionWritesTheCrashLog() throws Exception {
        Thread worker = new Thread(new Runnable() {
            public void run() {
                throw new IllegalStateException("boom in a worker");
            }
        });
        worker.start();
        worker.join();

        File[] logs = new File(Environment.getExternalStorageDirectory(), "SzLife/log").listFiles();
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("MODEL="));
        assertTrue(log.contains("IllegalStateException: boom in a worker"));
    }
}
