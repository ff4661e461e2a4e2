/*
 * Sends two crashes through the app's handlers, each on its own thread that is joined before going
 * on. It then opens LogActivity and works its text, copy, clear and crash controls in order.
 * CrashHandlerTest.App sets the handlers up as on a phone, and Screens.closeAll takes down the
 * viewer after each test.
 */
package com.brabenia.ecg.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.brabenia.ecg.R;
import com.brabenia.ecg.Screens;
import com.brabenia.ecg.base.util.CrashHandlerTest;
import com.crazylegend.crashyreporter.CrashyReporter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// J21: the crash-log viewer shows every kept crash log, copies them, clears them, and crashes on purpose.
@RunWith(RobolectricTestRunner.class)
@Config(application = CrashHandlerTest.App.class)
public class LogViewerTest {

    private static void crash(String message) throws InterruptedException {
        // The thread is unnamed; the message alone identifies the crash in the logs.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        worker.start();
        // join waits for the thread, and so for its uncaught-exception handlers, to finish before
        // the viewer reads the logs.
        worker.join();
    }

    @After
    public void closeAll() throws Exception {
        Screens.closeAll();
    }

    @Test
    public void showsEveryCrashLogAndClearEmptiesThem() throws Exception {
        crash("first-crash");
        crash("second-crash");

        LogActivity viewer = Screens.start(LogActivity.class, new Intent());
        String shown = ((TextView) viewer.findViewById(R.id.test)).getText().toString();
        assertTrue(shown, shown.contains("first-crash") && shown.contains("second-crash"));
        viewer.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must equal the shown text exactly.
        assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        viewer.findViewById(R.id.clear).performClick();
        assertTrue(CrashyReporter.getLogsAsStrings().isEmpty());
        // The click runs on the test thread, so the exception comes straight out of performClick
        // and assertThrows catches it.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> viewer.findViewById(R.id.crash).performClick());
    }
}
