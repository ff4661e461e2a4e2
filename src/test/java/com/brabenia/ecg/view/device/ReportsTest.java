/*
 * Covers the two report lists, the report detail screen with its PDF cache and share, the URL
 * viewer, and the PDF generator. finishedRecording uploads one block and finishes it through Api,
 * so the BackendServer holds a detection with a report URL and id. The list test then finds that
 * report and narrows the dates until it is gone. The detail test opens it twice to show the second
 * view comes from the cache. The generator test renders two reports and checks the text PDFBox
 * extracts from each.
 */
package com.brabenia.ecg.view.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brabenia.ecg.Api;
import com.brabenia.ecg.CusReportActivity;
import com.brabenia.ecg.R;
import com.brabenia.ecg.Screens;
import com.brabenia.ecg.UserMrg;
import com.brabenia.ecg.base.util.PhysicalMentalReport;
import com.brabenia.ecg.base.util.PhysicalMentalReportGenerator;
import com.brabenia.ecg.host.BackendServer;
import com.brabenia.ecg.model.UploadDataFor24HoursRequest;
import com.github.barteksc.pdfviewer.PDFView;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.time.LocalDateTime;

// J18 report lists, J19 report detail and PDF viewer, J20 PDF report generator.
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /** A recording uploaded and finished on the stand-in server, as the upload screen does it: the server issues its report. */
    private static BackendServer.Detection finishedRecording(BackendServer server, String phone) throws Exception {
        // The request is filled as an upload for the logged-in member: the memberId comes from
        // UserMrg, so a login must come first. It carries four bytes of hex data at 500 Hz.
        UploadDataFor24HoursRequest block = new UploadDataFor24HoursRequest();
        block.mac = "C0:11:22:33:44:55";
        block.memberId = Integer.parseInt(UserMrg.getMemberId());
        block.data = "00FF00FF";
        block.dataLength = 4;
        block.detectionType = 27;
        block.deviceType = 23;
        block.samplingRate = 500;
        // Screens.call waits for the callback, so the block is on the server before the finish
        // call.
        Screens.call(cb -> Api.uploadDataFor24hours(cb, block));
        // The same request object is reused for the finish call, with its data cleared and an end
        // time of now.
        block.data = null;
        block.detectionEndTime = System.currentTimeMillis();
        Screens.call(cb -> Api.finishFor24Hours(cb, block));
        return server.account(phone).detections.get(0);
    }

    @After
    public void closeAll() throws Exception {
        Screens.closeAll();
    }

    /** Picks the time `years` years before now in the date-time picker that a label opens. */
    private static void pick(Activity screen, int label, int years) {
        // The dialog's first child is taken as the year NumberPicker; its value drops by years
        // before the positive button confirms.
        screen.findViewById(label).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker year = (NumberPicker) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
        year.setValue(year.getValue() - years);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void finishedRecordingIsListedAndAnExcludingDateRangeEmptiesTheList() throws Exception {
        BackendServer server = Screens.loggedIn("13911000001", "张三", "1980-05-06");
        BackendServer.Detection detection = finishedRecording(server, "13911000001");

        ReportListActivity1 screen = Screens.start(ReportListActivity1.class, new Intent());
        ListView list = screen.findViewById(R.id.listView1);
        Screens.until("the report row", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(screen.getString(R.string.MyAccount_Records_Ecg), ((TextView) row.findViewById(R.id.tv0)).getText().toString());
        assertEquals(screen.getString(R.string.MyAccount_Records_Report_Issued), ((TextView) row.findViewById(R.id.tv1)).getText().toString());
        row.findViewById(R.id.btn1).performClick();
        Intent detail = Screens.nextStarted();
        assertEquals(ReportDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(detection.reportUrl, detail.getStringExtra("url"));

        // The start label goes two years back and the end label one year back, a range that
        // excludes a recording made now, so the list empties.
        pick(screen, R.id.tv2, 2);
        pick(screen, R.id.tv5, 1);
        Screens.until("the list to empty", () -> list.getAdapter().getCount() == 0);

        // the tabbed list: all and issued hold it, pending does not
        ReportListActivity tabs = Screens.start(ReportListActivity.class, new Intent());
        // The tabbed screen's three adapters must hold one, none and one rows.
        Screens.until("the tabs' rows", () -> tabs.adapter.getCount() == 1);
        assertEquals(0, tabs.adapter1.getCount());
        assertEquals(1, tabs.adapter2.getCount());
    }

    /** Opens the report detail screen and waits until it shows the PDF and offers to share it. */
    private static ReportDetailActivity shown(Intent open) throws InterruptedException {
        ReportDetailActivity screen = Screens.start(ReportDetailActivity.class, open);
        PDFView pdf = screen.findViewById(R.id.pdf);
        // The detail screen counts as shown once the PDF has one page and the share icon is
        // visible.
        Screens.until("the report shown", () -> pdf.getPageCount() == 1 && screen.findViewById(R.id.iv1).getVisibility() == View.VISIBLE);
        return screen;
    }

    @Test
    public void reportIsDownloadedOnceThenShownFromTheCacheAndShared() throws Exception {
        BackendServer server = Screens.loggedIn("13911000002", "李四", "1975-11-20");
        BackendServer.Detection detection = finishedRecording(server, "13911000002");
        Intent open = new Intent().putExtra("url", detection.reportUrl).putExtra("id", detection.reportId);
        // The detail screen's cache file is named by member id and report id under the app's
        // Downloads files folder.
        File cached = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "metaCor/pdf/" + UserMrg.getMemberId() + "_" + detection.reportId + ".pdf");

        shown(open);
        // The cached file's time is set to 1000000 ms. If the second opening downloaded again, the
        // rewrite would change it and the next assert would fail.
        assertTrue(cached.setLastModified(1_000_000L));
        ReportDetailActivity again = shown(open);
        assertEquals("the second time the cached file is shown, not downloaded again", 1_000_000L, cached.lastModified());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3)); // the share button takes no tap in the first 2 s
        again.findViewById(R.id.iv1).performClick();
        // The started intent wraps the share intent in EXTRA_INTENT. The stream URI inside uses
        // the app's provider authority rather than a file path.
        Intent share = Screens.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.brabenia.ecg.provider", uri.getAuthority());

        // the viewer that takes a URL keeps its download in the app's files
        CusReportActivity.start(again, detection.reportUrl);
        CusReportActivity viewer = Screens.start(CusReportActivity.class, Screens.nextStarted());
        PDFView pdf = viewer.findViewById(R.id.pdf);
        Screens.until("the report downloaded", () -> pdf.getPageCount() == 1);
        assertTrue(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                "metaCor/pdf/" + detection.reportId + ".pdf").isFile());
    }

    /**
     * Builds a report with fixed name details, age and date, so only the six index values differ
     * between the two generated files.
     */
    private static PhysicalMentalReport report(String name, float balance, int activity, float body, float mind, int resistance, int recovery) {
        PhysicalMentalReport report = new PhysicalMentalReport();
        report.setName(name);
        report.setGender("男");
        report.setAge(40);
        report.setTestDate(LocalDateTime.of(2024, 3, 5, 9, 30, 0));
        report.setAutonomicNervousBalance(balance);
        report.setAutonomicNervousActivity(activity);
        report.setPhysicalStressIndex(body);
        report.setPsychologicalStressIndex(mind);
        report.setStressResistanceIndex(resistance);
        report.setBodyRecoveryIndex(recovery);
        return report;
    }

    private static String text(String path) throws Exception {
        // The document is closed when the block ends; each generated report must have exactly
        // three pages.
        try (PDDocument document = Loader.loadPDF(new File(path))) {
            assertEquals(3, document.getNumberOfPages());
            return new PDFTextStripper().getText(document);
        }
    }

    @Test
    public void generatorWritesEachReportWithItsOwnValues() throws Exception {
        PhysicalMentalReportGenerator generator = new PhysicalMentalReportGenerator(RuntimeEnvironment.getApplication());
        // energy 45 (tired) and 92 (full of energy)
        String tired = text(generator.generateReport("reports/tired.pdf", report("王五", -1.5f, 45, 2.5f, -0.8f, 48, 43)));
        String fit = text(generator.generateReport("reports/fit.pdf", report("赵六", 1.25f, 95, 3.75f, 1.5f, 92, 88)));

        // Integer inputs are expected back in their ".0" form, and each report must carry its own
        // energy phrase.
        for (String value : new String[]{"姓名：王五", "-1.5", "45.0", "2.5", "-0.8", "48.0", "43.0", "疲惫", "稍低的身体机能和活力水平"}) {
            assertTrue(value, tired.contains(value));
        }
        for (String value : new String[]{"姓名：赵六", "1.25", "95.0", "3.75", "1.5", "92.0", "88.0", "卓越的身体机能和活力水平"}) {
            assertTrue(value, fit.contains(value));
        }
        // Neither report may show the other's activity value or the 加载失败 (load failed) text.
        assertFalse(tired.contains("95.0") || fit.contains("45.0") || tired.contains("加载失败") || fit.contains("加载失败"));
    }
}
