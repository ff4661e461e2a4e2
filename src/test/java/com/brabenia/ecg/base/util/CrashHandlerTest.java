/*
 * Throws from a worker thread and checks both ends of the crash path. The handler that App sets
 * before MyApplication.onCreate must still receive the very same exception object, and the message
 * must appear in a file under LogUtil's log directory. join makes sure the uncaught-exception
 * handling has finished, and flush comes before the files are read.
 */
package com.brabenia.ecg.base.util;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.brabenia.ecg.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

// J22: an uncaught exception reaches CrashHandler, which writes it to the day's log file and hands it on.
@RunWith(RobolectricTestRunner.class)
@Config(application = CrashHandlerTest.App.class)
public class CrashHandlerTest {
    /**
     * The field is static so the handler lambda in App and the test share it. It is atomic because
     * the worker thread writes it and the test thread reads it.
     */
    static final AtomicReference<Throwable> platform = new AtomicReference<>();

    /** The app as it starts on a phone, where the platform's handler is in place before onCreate. */
    public static class App extends MyApplication {
        @Override
        public void onCreate() {
            // The default handler is set before super.onCreate, so anything MyApplication installs
            // finds this one already in place.
            Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> platform.set(throwable));
            super.onCreate();
        }
    }

    @Test
    public void uncaughtExceptionIsLoggedToFile() throws Exception {
        IllegalStateException crash = new IllegalStateException("boom-in-worker");
        Thread worker = new Thread(() -> {
            throw crash;
        }, "worker");
        worker.start();
        worker.join();
        LogUtil.flush();

        assertSame(crash, platform.get());
        StringBuilder logs = new StringBuilder();
        // All files in the directory are joined, so the check does not depend on which day's file
        // got the entry.
        for (File file : new File(LogUtil.getLogDirectory(MyApplication.getInstance())).listFiles()) {
            logs.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        assertTrue(logs.toString(), logs.toString().contains("boom-in-worker"));
    }
}
