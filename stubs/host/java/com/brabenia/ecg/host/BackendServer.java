/*
 * Serves the app's HTTP calls from one MockWebServer, with dispatch routing each request by method
 * and path. Only the send-code, login and report-PDF paths are open; every other path resolves the
 * Authorization token to an Account and refuses a memberId that is not the caller's. A detection
 * is stateful across calls. A start call parks a type and time on the Account. The first upload
 * for a MAC with no open detection creates the detection, which consumes that type and time, or
 * falls back to type "1" and the current time. Later uploads add blocks by dataIndex. finish
 * closes it and renders a one-page PDFBox report, which reports and detail then expose. start()
 * keeps a single instance per JVM through a daemon thread of a fixed name. Interrupting that
 * thread closes its server, which is why an earlier sandbox's server is stopped before port 443 is
 * bound again. dispatch is synchronized, so all maps and nextId change under one lock.
 */
package com.brabenia.ecg.host;

import com.brabenia.ecg.Api;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

/**
 * Stand-in for the app's backend (Api.baseUrl), a server that can't be had: HTTPS on 127.0.0.1:443 with a
 * certificate made at start (stubs/hosts points the host name here). It keeps accounts, their profile, device
 * records and detections (uploaded blocks, reports) in memory and answers each endpoint that the app calls from
 * them, in the {"code","msg","data"} envelope the app parses: "code" 200 when done, 400 with a reason when refused;
 * a call without a known token in Authorization gets HTTP 403. An SMS code is made per phone and only handed to
 * the stand-in's caller (smsCode); no SMS is sent. A finished detection gets a report PDF, served at the URL
 * the report list carries.
 * Tests: BackendServer.start(), then smsCode(phone), account(phone) to look at what is stored, requestCount().
 */
public final class BackendServer extends Dispatcher {
    private static final String KEEPER = "backend stand-in";
    private static BackendServer running;
    private static Thread keeper;

    private final MockWebServer server = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, byte[]> pdfs = new HashMap<>();
    private int nextId = 1;

    /** A user (one member) as the server keeps it; gender, height and weight as the digits sent. */
    public static final class Account {
        public final int userId;
        public final int memberId;
        public String phone, name, gender, birthdate, source, userAddress, height, weight, doctorQrcode;
        /** Newest first. */
        public final List<JsonObject> devices = new ArrayList<>();
        public final List<Detection> detections = new ArrayList<>();
        /** Set by a start call, taken by the next new detection. */
        String startTypeStatus;
        long startTime;

        Account(int id, String phone) {
            userId = id;
            memberId = id;
            this.phone = phone;
        }
    }

    public static final class Detection {
        public final int detectionId;
        public final String mac;
        public final String typeStatus;
        public final long startTime;
        public int detectionType, samplingRate, dataPageIndex, endPageIndex;
        /** The decoded bytes of each uploaded block, by dataIndex. */
        public final TreeMap<Integer, byte[]> blocks = new TreeMap<>();
        /** Set when finished, with the report. */
        public Long endTime;
        public String reportId, reportUrl;

        Detection(int id, String mac, String typeStatus, long startTime) {
            detectionId = id;
            this.mac = mac;
            this.typeStatus = typeStatus;
            this.startTime = startTime;
        }
    }

    /** Starts the server, or returns the running one. One a JVM: one that another Robolectric sandbox started is stopped first. */
    public static synchronized BackendServer start() throws IOException, InterruptedException, GeneralSecurityException {
        if (running != null && keeper.isAlive()) return running;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (KEEPER.equals(thread.getName())) {
                thread.interrupt();
                thread.join();
            }
        }
        BackendServer backend = new BackendServer();
        HeldCertificate certificate = new HeldCertificate.Builder()
                .addSubjectAlternativeName(HttpUrl.get(Api.baseUrl).host()).build();
        backend.server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        backend.server.setDispatcher(backend);
        backend.server.start(InetAddress.getByName("127.0.0.1"), 443);
        // as on a phone that has the certificate installed: the system trust store holds it, and plain URLConnections
        // trust it too
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("backend", certificate.certificate());
        File store = File.createTempFile("backend", ".p12");
        store.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(store)) {
            trusted.store(out, "backend".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        keeper = new Thread(() -> {
            try {
                Thread.sleep(Long.MAX_VALUE);
            } catch (InterruptedException stop) {
                try {
                    backend.server.close();
                } catch (IOException ignored) {
                }
            }
        }, KEEPER);
        keeper.setDaemon(true);
        keeper.start();
        return running = backend;
    }

    /** The code last sent to phone and not used yet, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized Account account(String phone) {
        return accounts.get(phone);
    }

    /** How many requests have reached the server since it started. */
    public int requestCount() {
        return server.getRequestCount();
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        // MockWebServer keeps every request for takeRequest(), which this server does not use
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
        }
        HttpUrl url = request.getRequestUrl();
        String call = request.getMethod() + " " + url.encodedPath();
        String last = url.pathSegments().get(url.pathSize() - 1);
        try {
            if (call.startsWith("GET /report/")) {
                byte[] pdf = pdfs.get(url.encodedPath());
                return pdf == null ? reply(404, 404, "报告不存在", null)
                        : new MockResponse().setHeader("Content-Type", "application/pdf").setBody(new Buffer().write(pdf));
            }
            if (call.startsWith("GET /api/common/send-sms-code/")) return sendCode(last);
            if (call.equals("GET /api/wx/user/login-phone")) return login(url.queryParameter("phone"), url.queryParameter("code"));
            Account account = tokens.get(request.getHeader("Authorization"));
            if (account == null) return reply(403, 403, "Token失效，请重新登录", null);
            JsonObject body = request.getBodySize() > 0 && "application/json".equals(contentType(request))
                    ? JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject() : new JsonObject();
            String memberId = body.has("memberId") ? body.get("memberId").getAsString() : url.queryParameter("memberId");
            if (memberId != null && !memberId.equals(String.valueOf(account.memberId))) return refuse("不是本人的成员");
            if (call.equals("GET /api/member/get-current-user-member-info")) return ok(profile(account));
            if (call.equals("POST /api/member/update-or-save-member-info")) return saveProfile(account, body);
            if (call.startsWith("DELETE /api/member/delete/")) return deleteAccount(account, last);
            if (call.equals("GET /api/device/record/list")) return ok(array(account.devices));
            if (call.equals("POST /api/device/record/add")) return addDevice(account, body);
            if (call.startsWith("DELETE /api/device/record/delete/")) {
                return account.devices.removeIf(d -> d.get("deviceRecordId").getAsString().equals(last)) ? ok(null) : refuse("设备记录不存在");
            }
            if (call.equals("GET /api/detection/clear-cache-data")) {
                account.detections.removeIf(d -> d.endTime == null && d.mac.equals(url.queryParameter("mac")));
                return ok(null);
            }
            if (call.equals("POST /api/detection/start-detection")) {
                return start(account, text(body, "detectionTypeStatus"), body.has("processingTime") ? body.get("processingTime").getAsLong() : System.currentTimeMillis());
            }
            if (call.startsWith("POST /api/detection/save-user-processing-time/")) {
                return start(account, url.queryParameter("detectionTypeStatus"), System.currentTimeMillis());
            }
            if (call.equals("POST /api/detection/binding-doctor")) {
                if (text(body, "qrcodeStr") == null) return refuse("缺少二维码");
                account.doctorQrcode = text(body, "qrcodeStr");
                return ok(null);
            }
            if (call.equals("POST /api/detection/upload-data-for-24hours")) return upload(account, body);
            if (call.equals("GET /api/detection/get-current-detection")) return currentDetection(account, url.queryParameter("mac"));
            if (call.equals("POST /api/detection/finish-for-24Hours")) return finish(account, body);
            if (call.equals("POST /api/detection/list")) return reports(account, body);
            if (call.startsWith("GET /api/detection/get-detail/")) return detail(account, last);
            return reply(404, 404, "接口不存在", null);
        } catch (RuntimeException | IOException e) {
            return refuse("请求有误: " + e);
        }
    }

    private MockResponse sendCode(String phone) {
        if (!phone.matches("1[3-9]\\d{9}")) return refuse("手机号格式错误");
        smsCodes.put(phone, String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)));
        return ok(null);
    }

    /** Checks and uses up the code sent to phone. */
    private boolean useCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return false;
        smsCodes.remove(phone);
        return true;
    }

    private MockResponse login(String phone, String code) {
        if (phone == null || !useCode(phone, code)) return refuse("验证码错误");
        Account account = accounts.computeIfAbsent(phone, p -> new Account(nextId++, p));
        String token = new BigInteger(130, random).toString(32);
        tokens.put(token, account);
        return ok(new JsonPrimitive(token));
    }

    private JsonObject profile(Account a) {
        JsonObject data = new JsonObject();
        data.addProperty("userId", a.userId);
        data.addProperty("memberId", a.memberId);
        data.addProperty("phone", a.phone);
        data.addProperty("name", a.name);
        data.addProperty("gender", a.gender);
        data.addProperty("birthdate", a.birthdate);
        data.addProperty("source", a.source);
        data.addProperty("userAddress", a.userAddress);
        data.addProperty("height", a.height);
        data.addProperty("weight", a.weight);
        return data;
    }

    private MockResponse saveProfile(Account a, JsonObject body) {
        String phone = text(body, "phone");
        if (phone != null && !phone.equals(a.phone)) {
            if (accounts.containsKey(phone)) return refuse("手机号已被使用");
            if (!useCode(phone, text(body, "smsCode"))) return refuse("验证码错误");
            accounts.remove(a.phone);
            accounts.put(phone, a);
            a.phone = phone;
        }
        if (body.has("name")) a.name = text(body, "name");
        if (body.has("gender")) a.gender = text(body, "gender");
        if (body.has("birthdate")) a.birthdate = text(body, "birthdate");
        if (body.has("source")) a.source = text(body, "source");
        if (body.has("userAddress")) a.userAddress = text(body, "userAddress");
        if (body.has("height")) a.height = text(body, "height");
        if (body.has("weight")) a.weight = text(body, "weight");
        return ok(null);
    }

    private MockResponse deleteAccount(Account a, String memberId) {
        if (!memberId.equals(String.valueOf(a.memberId))) return refuse("不是本人的成员");
        accounts.remove(a.phone);
        tokens.values().removeIf(t -> t == a);
        return ok(null);
    }

    private MockResponse addDevice(Account a, JsonObject body) {
        String deviceId = text(body, "deviceId");
        if (deviceId == null || deviceId.isEmpty()) return refuse("缺少设备地址");
        a.devices.removeIf(d -> d.get("deviceId").getAsString().equals(deviceId));
        JsonObject record = new JsonObject();
        record.addProperty("deviceRecordId", nextId++);
        record.addProperty("userId", a.userId);
        for (String key : Arrays.asList("deviceName", "deviceId", "deviceVersion", "rssi", "serialNo", "remark")) {
            if (body.has(key)) record.add(key, body.get(key));
        }
        record.addProperty("createTime", time(System.currentTimeMillis()));
        a.devices.add(0, record);
        return ok(null);
    }

    private MockResponse start(Account a, String typeStatus, long startTime) {
        if (typeStatus == null) return refuse("缺少检测类型");
        a.startTypeStatus = typeStatus;
        a.startTime = startTime;
        return ok(null);
    }

    private Detection current(Account a, String mac) {
        for (Detection d : a.detections) if (d.endTime == null && d.mac.equals(mac)) return d;
        return null;
    }

    private MockResponse upload(Account a, JsonObject body) {
        String mac = text(body, "mac");
        String data = text(body, "data");
        if (mac == null) return refuse("缺少设备地址");
        if (data == null || data.isEmpty() || data.length() % 2 != 0 || !data.matches("[0-9a-fA-F]*")) return refuse("数据格式错误");
        Detection d = current(a, mac);
        if (d == null) {
            d = new Detection(nextId++, mac, a.startTypeStatus != null ? a.startTypeStatus : "1", a.startTypeStatus != null ? a.startTime : System.currentTimeMillis());
            a.startTypeStatus = null;
            a.detections.add(0, d);
        }
        byte[] bytes = new byte[data.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
        d.blocks.put(body.get("dataIndex").getAsInt(), bytes);
        d.detectionType = body.get("detectionType").getAsInt();
        d.samplingRate = body.get("samplingRate").getAsInt();
        d.dataPageIndex = body.get("dataPageIndex").getAsInt();
        d.endPageIndex = body.get("endPageIndex").getAsInt();
        return ok(null);
    }

    private MockResponse currentDetection(Account a, String mac) {
        Detection d = current(a, mac);
        if (d == null) return ok(null);
        JsonObject data = new JsonObject();
        data.addProperty("dataIndex", d.blocks.lastKey());
        data.addProperty("dataPageIndex", d.dataPageIndex);
        data.addProperty("detectionId", String.valueOf(d.detectionId));
        data.addProperty("endPageIndex", d.endPageIndex);
        return ok(data);
    }

    private MockResponse finish(Account a, JsonObject body) throws IOException {
        Detection d = current(a, text(body, "mac"));
        if (d == null) return refuse("没有进行中的检测");
        d.endTime = body.has("detectionEndTime") ? body.get("detectionEndTime").getAsLong() : System.currentTimeMillis();
        d.reportId = new BigInteger(80, random).toString(32);
        String path = "/report/" + d.reportId + ".pdf";
        pdfs.put(path, pdf(a, d));
        d.reportUrl = Api.baseUrl + path;
        return ok(null);
    }

    private MockResponse reports(Account a, JsonObject body) {
        String from = text(body, "startTime");
        String to = text(body, "endTime");
        String ids = text(body, "detectionIds");
        JsonArray data = new JsonArray();
        for (Detection d : a.detections) {
            String when = time(d.startTime);
            if (body.has("detectionType") && body.get("detectionType").getAsInt() != d.detectionType) continue;
            if (from != null && when.compareTo(from) < 0 || to != null && when.compareTo(to) > 0) continue;
            if (ids != null && !Arrays.asList(ids.split(",")).contains(String.valueOf(d.detectionId))) continue;
            data.add(report(d));
        }
        return ok(data);
    }

    private JsonObject report(Detection d) {
        boolean issued = d.endTime != null;
        JsonObject r = new JsonObject();
        r.addProperty("detectionId", d.detectionId);
        r.addProperty("detectionType", d.detectionType);
        r.addProperty("detectionTypeStatus", d.typeStatus);
        r.addProperty("detectionTime", time(d.startTime));
        r.addProperty("detectionStatus", issued ? 2 : 0);
        r.addProperty("detectionReportStatus", issued ? 2 : 0);
        r.addProperty("doctorState", issued ? 2 : 0);
        r.addProperty("riskLevel", "-1");
        if (issued && "4".equals(d.typeStatus)) r.addProperty("emotionReportUrl", d.reportUrl);
        if (issued && !"4".equals(d.typeStatus)) {
            JsonObject doctor = new JsonObject();
            doctor.addProperty("detectionDoctorInfoId", d.detectionId);
            doctor.addProperty("reportId", d.reportId);
            doctor.addProperty("reportUrl", d.reportUrl);
            doctor.addProperty("reportTime", time(d.endTime));
            doctor.addProperty("state", 2);
            JsonArray doctors = new JsonArray();
            doctors.add(doctor);
            r.add("doctorInfoVOS", doctors);
        }
        return r;
    }

    private MockResponse detail(Account a, String id) {
        for (Detection d : a.detections) {
            if (!String.valueOf(d.detectionId).equals(id)) continue;
            JsonObject data = new JsonObject();
            data.addProperty("detectionId", d.detectionId);
            data.addProperty("resultData", d.reportUrl);
            data.addProperty("detectionStatus", d.endTime != null ? 2 : 0);
            data.addProperty("detectionType", d.detectionType);
            data.addProperty("doctorRecordId", d.reportId);
            data.addProperty("detectionTime", time(d.startTime));
            return ok(data);
        }
        return refuse("检测不存在");
    }

    private byte[] pdf(Account a, Detection d) throws IOException {
        long bytes = 0;
        for (byte[] block : d.blocks.values()) bytes += block.length;
        String[] lines = {
                "4".equals(d.typeStatus) ? "Emotion test report" : "ECG report",
                "Detection " + d.detectionId + ", member " + a.memberId + ", device " + d.mac,
                "From " + time(d.startTime) + " to " + time(d.endTime),
                "Sampling rate " + d.samplingRate + " Hz",
                d.blocks.size() + " blocks, " + bytes + " bytes of data"};
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage(PDRectangle.A4);
            document.addPage(page);
            try (PDPageContentStream text = new PDPageContentStream(document, page)) {
                text.beginText();
                text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                text.setLeading(18);
                text.newLineAtOffset(60, 780);
                for (String line : lines) {
                    text.showText(line);
                    text.newLine();
                }
                text.endText();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            document.save(out);
            return out.toByteArray();
        }
    }

    private static String contentType(RecordedRequest request) {
        String type = request.getHeader("Content-Type");
        return type == null ? null : type.split(";")[0].trim();
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private static MockResponse ok(JsonElement data) {
        return reply(200, 200, "成功", data);
    }

    private static MockResponse refuse(String msg) {
        return reply(200, 400, msg, null);
    }

    private static MockResponse reply(int status, int code, String msg, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (data != null) body.add("data", data);
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json;charset=utf-8").setBody(body.toString());
    }
}
