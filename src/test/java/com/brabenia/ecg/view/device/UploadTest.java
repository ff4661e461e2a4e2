/*
 * Uploads a recording the recorder holds through RecycleActivity for a freshly bound account. The
 * first test checks that the sync runs, the recorder stops, and notification 70001 reports
 * completion. It also checks that every 1536-byte page of each uploaded block unpacks to the
 * recorder's own samples, and that the success page leads to the report list. The second test
 * gives the recorder a recording from another phone, and the upload screen must refuse it and send
 * nothing.
 */
package com.brabenia.ecg.view.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.brabenia.ecg.R;
import com.brabenia.ecg.Screens;
import com.brabenia.ecg.SyncStateManager;
import com.brabenia.ecg.host.BackendServer;
import com.galvidor.metacorcmdlib.constants.RunMode;
import com.galvidor.metacorcmdlib.host.StandInRecorder;
import com.galvidor.metacorcmdlib.utils.BlockDataHandleUtils;
import com.galvidor.metacorcmdlib.utils.HexUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

// J16: the recorded blocks go from the recorder to the server, and the success page leads to the report list.
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * The account phone; recordings made under it are accepted, those under any other are refused.
     */
    private static final String PHONE = "13800000016";
    private StandInRecorder recorder;
    private BackendServer server;

    @After
    public void closeAll() throws Exception {
        Screens.closeAll();
    }

    @Before
    public void setUp() throws Exception {
        recorder = Screens.recorder();
        // a sync that an earlier test's screen (finished, never destroyed) left running
        SyncStateManager.getInstance().resetState();
        server = Screens.loggedIn(PHONE, "王芳", "1985-03-02");
        Screens.bind();
    }

    @Test
    public void twoRecordedHoursAreUploadedAndTheSuccessPageLeadsToTheReports() throws Exception {
        // The recorder holds two hours recorded under this account's phone.
        recorder.holdRecording(PHONE, 2);
        Screens.start(RecycleActivity.class, new Intent());
        // a fresh upload (no block on the server yet) is a running sync that a second upload screen sees
        Screens.until("the sync running", () -> SyncStateManager.getInstance().getCurrentState() == SyncStateManager.SyncState.SYNCING);
        // A one-slot array lets the wait's lambda keep the intent it found.
        Intent[] next = new Intent[1];
        Screens.until("the success page", () -> (next[0] = Screens.nextStarted()) != null);
        assertEquals(RunMode.STOP, recorder.runMode());
        // The completion notice is looked up by its id 70001 in the application's notification
        // manager.
        Notification notice = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getNotification(70001);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.UploadData_Upload_Completed), notice.extras.getString(Notification.EXTRA_TITLE));

        BackendServer.Detection detection = server.account(PHONE).detections.get(0);
        assertNotNull(detection.reportUrl);
        assertEquals(2, detection.blocks.size());
        int page = 0;
        // Each block is cut into 1536-byte pages. The page counter runs on across blocks, so the
        // second block's first page is page 1758.
        for (byte[] block : detection.blocks.values()) {
            for (int at = 0; at < block.length; at += 1536, page++) {
                // The expected bytes are the recorder's samples for that page written as two
                // little-endian bytes each, and they must equal the page after getResultBuffer
                // unpacks it.
                short[] recorded = recorder.pageSamples(page);
                byte[] expected = new byte[2 * recorded.length];
                for (int i = 0; i < recorded.length; i++) {
                    System.arraycopy(HexUtils.intToBytesLE(recorded[i]), 0, expected, 2 * i, 2);
                }
                assertArrayEquals(expected, BlockDataHandleUtils.getResultBuffer(Arrays.copyOfRange(block, at, at + 1536)));
            }
        }
        // Two hourly blocks of 1758 pages each.
        assertEquals(2 * 1758, page);

        assertEquals(RecycleSussActivity.class.getName(), next[0].getComponent().getClassName());
        RecycleSussActivity done = Screens.start(RecycleSussActivity.class, next[0]);
        // The success page's status starts with the time-usage label, and its button opens
        // ReportListActivity1.
        assertTrue(((TextView) done.findViewById(R.id.tvStatus1)).getText().toString().startsWith(done.getString(R.string.UploadData_Time_Usage)));
        done.findViewById(R.id.btnNext).performClick();
        assertEquals(ReportListActivity1.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRecorderHoldingAnotherPhonesRecordingIsRefused() throws Exception {
        recorder.holdRecording("13900000099", 1);
        RecycleActivity upload = Screens.start(RecycleActivity.class, new Intent());

        // The refusal says this account has no monitoring record for the device. Confirming it
        // finishes the screen, and the server gets no detection.
        Screens.until("the refusal", () -> Screens.shown(upload, "该账号没有此设备的监测记录，请确认账号后再次上传数据。") != null);
        Screens.press(upload, "确定");
        assertTrue(upload.isFinishing());
        assertTrue(server.account(PHONE).detections.isEmpty());
    }
}
