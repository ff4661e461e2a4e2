package com.brabenia.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.brabenia.ecg.host.BackendServer;
import com.brabenia.ecg.model.BaseResult;
import com.brabenia.ecg.model.BaseResult0;
import com.brabenia.ecg.model.CurrentDetectionResult;
import com.brabenia.ecg.model.DeviceRecordResult;
import com.brabenia.ecg.model.InfoModel;
import com.brabenia.ecg.model.InfoRequest;
import com.brabenia.ecg.model.ReportListRequest;
import com.brabenia.ecg.model.ReportListResult;
import com.brabenia.ecg.model.UploadDataFor24HoursRequest;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Response;

// Server calls made through Api as the screens make them, against the stand-in backend (stubs/host);
// each reply comes to its callback on the main looper.
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private BackendServer server;

    /** What a callback was given. */
    private static final class Reply {
        Object body;
        Response response;
        Exception error;
        boolean onMain;
        long lastProgress, total;
        boolean done;
    }

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start();
        AppConfig.clearToken();
    }

    private static Reply await(Reply reply) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !reply.done && System.currentTimeMillis() < end; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no reply", reply.done);
        return reply;
    }

    private static Reply call(Consumer<StringCallback> api) throws InterruptedException {
        Reply reply = new Reply();
        api.accept(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                reply.body = s;
                reply.onMain = Looper.myLooper() == Looper.getMainLooper();
                reply.done = true;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                reply.response = response;
                reply.error = e;
                reply.done = true;
            }
        });
        return await(reply);
    }

    /** The reply parsed as type, after checking that it came on the main thread with "code" 200. */
    private static <T> T ok(Reply reply, Class<T> type) {
        assertNull(reply.error);
        assertTrue(reply.onMain);
        assertEquals("200", new Gson().fromJson((String) reply.body, BaseResult0.class).code);
        return new Gson().fromJson((String) reply.body, type);
    }

    /** Logs in as LoginActivity does: SMS code, log in, keep the token, then the member id from the profile. */
    private int logIn(String phone) throws Exception {
        ok(call(cb -> Api.getCode(cb, phone)), BaseResult.class);
        AppConfig.saveToken(ok(call(cb -> Api.login(cb, server.smsCode(phone), phone)), BaseResult.class).data);
        int memberId = ok(call(Api::info), InfoModel.class).data.memberId;
        UserMrg.saveMemberId(String.valueOf(memberId));
        return memberId;
    }

    @Test
    public void logInWithTheSmsCodeOnly() throws Exception {
        String phone = "13800000001";
        ok(call(cb -> Api.getCode(cb, phone)), BaseResult.class);
        String code = server.smsCode(phone);
        String wrong = String.valueOf((Integer.parseInt(code) + 1) % 1_000_000);
        BaseResult refused = new Gson().fromJson((String) call(cb -> Api.login(cb, wrong, phone)).body, BaseResult.class);
        assertEquals("400", refused.code);
        assertNull(refused.data);

        AppConfig.saveToken(ok(call(cb -> Api.login(cb, code, phone)), BaseResult.class).data);
        assertEquals(phone, ok(call(Api::info), InfoModel.class).data.phone);
    }

    @Test
    public void profileSavedIsProfileRead() throws Exception {
        int memberId = logIn("13800000002");
        InfoRequest info = new InfoRequest();
        info.memberId = memberId;
        info.userId = memberId;
        info.name = "张三";
        info.gender = 1;
        info.birthdate = "1990-05-06";
        info.source = "6";
        info.phone = "13800000002";
        info.height = 170;
        info.weight = 65;
        ok(call(cb -> Api.saveInfo(cb, info)), BaseResult.class);

        InfoModel.DataDTO read = ok(call(Api::info), InfoModel.class).data;
        assertEquals(Arrays.asList("张三", "1", "1990-05-06", "6", "170", "65"),
                Arrays.asList(read.name, read.gender, read.birthdate, read.source, read.height, read.weight));
    }

    @Test
    public void deviceRecordAddedListedDeleted() throws Exception {
        logIn("13800000003");
        DeviceRecordResult.DeviceRecord record = new DeviceRecordResult.DeviceRecord();
        record.deviceId = "AA:BB:CC:DD:EE:03";
        record.deviceName = "MetaCor 03";
        ok(call(cb -> Api.addDeviceRecord(cb, record)), BaseResult.class);

        DeviceRecordResult list = ok(call(Api::getDeviceRecordList), DeviceRecordResult.class);
        assertEquals(1, list.data.size());
        assertEquals("AA:BB:CC:DD:EE:03", list.data.get(0).deviceId);

        ok(call(cb -> Api.deleteDeviceRecord(cb, list.data.get(0).deviceRecordId)), BaseResult.class);
        assertTrue(ok(call(Api::getDeviceRecordList), DeviceRecordResult.class).data.isEmpty());
    }

    @Test
    public void uploadedDetectionGivesAReportWhosePdfDownloads() throws Exception {
        String phone = "13800000004";
        String mac = "AA:BB:CC:DD:EE:04";
        int memberId = logIn(phone);
        ok(call(cb -> Api.clearCacheData(cb, mac, UserMrg.getMemberId())), BaseResult.class);
        StartDetectionRequest start = new StartDetectionRequest();
        start.detectionTypeStatus = 1;
        start.processingTime = System.currentTimeMillis();
        start.samplingRate = 500;
        ok(call(cb -> Api.saveNewActiveTime(cb, start)), BaseResult.class);
        for (int block = 0; block < 2; block++) {
            UploadDataFor24HoursRequest upload = new UploadDataFor24HoursRequest();
            upload.data = "0A0B0C0" + block;
            upload.dataIndex = block;
            upload.detectionType = 27;
            upload.mac = mac;
            upload.memberId = memberId;
            upload.samplingRate = 500;
            ok(call(cb -> Api.uploadDataFor24hours(cb, upload)), BaseResult.class);
        }
        assertEquals(Integer.valueOf(1), ok(call(cb -> Api.getCurrentDetection(cb, mac)), CurrentDetectionResult.class).data.dataIndex);
        assertEquals(1, server.account(phone).detections.get(0).blocks.get(1)[3]);

        UploadDataFor24HoursRequest finish = new UploadDataFor24HoursRequest();
        finish.detectionType = 27;
        finish.mac = mac;
        finish.memberId = memberId;
        finish.detectionEndTime = System.currentTimeMillis();
        ok(call(cb -> Api.finishFor24Hours(cb, finish)), BaseResult.class);
        ReportListRequest query = new ReportListRequest();
        query.detectionType = 27;
        query.memberId = memberId;
        ReportListResult reports = ok(call(cb -> Api.getReportList(cb, query)), ReportListResult.class);
        assertEquals(1, reports.data.size());
        String url = reports.data.get(0).doctorInfoVOS.get(0).reportUrl;

        Reply reply = new Reply();
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pdf");
        OkGo.get(url).execute(new FileCallback(dir.getPath(), "report.pdf") {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                reply.body = file;
                reply.done = true;
            }

            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                reply.lastProgress = currentSize;
                reply.total = totalSize;
            }
        });
        File pdf = (File) await(reply).body;
        assertEquals(new File(dir, "report.pdf"), pdf);
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, "US-ASCII"));
        assertEquals(pdf.length(), reply.total);
        assertEquals(pdf.length(), reply.lastProgress);
    }

    @Test
    public void callWithoutTokenIsRefusedWith403() throws Exception {
        Reply reply = call(Api::getDeviceRecordList);
        assertNotNull(reply.error);
        assertEquals(403, reply.response.code());
        // MyApplication's interceptor tells the user to log in again
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv);
        assertEquals("Token失效，请重新登录获取！", toast.getText().toString());
    }
}
