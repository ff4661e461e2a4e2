package com.brabenia.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.brabenia.ecg.host.BackendServer;
import com.brabenia.ecg.model.BaseResult;
import com.brabenia.ecg.model.BaseResult0;
import com.brabenia.ecg.model.DeviceRecordResult;
import com.brabenia.ecg.model.InfoModel;
import com.brabenia.ecg.model.InfoRequest;
import com.galvidor.metacorcmdlib.BleManager;
import com.galvidor.metacorcmdlib.bluetooth.data.BleDevice;
import com.galvidor.metacorcmdlib.bluetooth.exception.BleException;
import com.galvidor.metacorcmdlib.host.StandInRecorder;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.lzy.okgo.callback.StringCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Shared by the screen tests: the world around the app for one test (stand-in server and recorder, a logged-in
 * user) and waiting while the main looper and its clock move on.
 */
public final class Screens {
    private Screens() {
    }

    /**
     * The stand-in recorder in range and a BleManager of this test's app: the device singletons outlive a Robolectric
     * test (on a phone they live as long as the process), so the one MyApplication made is replaced.
     */
    public static StandInRecorder recorder() throws Exception {
        Field instance = BleManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        BleManager old = (BleManager) instance.get(null);
        if (old != null) {
            old.destroy();
            instance.set(null, null);
        }
        StandInRecorder recorder = StandInRecorder.install();
        BleManager ble = BleManager.getInstance(RuntimeEnvironment.getApplication());
        Field handler = BleManager.class.getDeclaredField("handler");
        handler.setAccessible(true);
        while (handler.get(ble) == null) {
            Thread.sleep(1);
        }
        return recorder;
    }

    /** Runs the main looper in 10 ms steps of its clock until the condition holds (30 s of real time at most). */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("waited in vain for " + what);
    }

    /**
     * A user logged in on the stand-in server with the given profile, stored as LoginActivity and InfoActivity store it.
     */
    public static BackendServer loggedIn(String phone, String name, String birthday) throws Exception {
        BackendServer server = BackendServer.start();
        call(cb -> Api.getCode(cb, phone));
        BaseResult login = new Gson().fromJson(call(cb -> Api.login(cb, server.smsCode(phone), phone)), BaseResult.class);
        AppConfig.saveToken(login.data);
        InfoModel.DataDTO info = new Gson().fromJson(call(Api::info), InfoModel.class).data;
        InfoRequest request = new InfoRequest();
        request.memberId = info.memberId;
        request.userId = info.userId;
        request.phone = phone;
        request.name = name;
        request.birthdate = birthday;
        request.gender = 1;
        request.height = 170;
        request.weight = 65;
        request.source = "7";
        call(cb -> Api.saveInfo(cb, request));
        UserMrg.savePhone(phone);
        UserMrg.saveMemberId(String.valueOf(info.memberId));
        UserMrg.saveUserId(String.valueOf(info.userId));
        UserMrg.saveBirthDay(birthday);
        UserMrg.saveNickName(name);
        UserMrg.saveSex("1");
        UserMrg.saveSource("7");
        return server;
    }

    /** The body of a server call's reply with code 200, delivered on the main looper. */
    public static String call(Consumer<StringCallback> api) throws InterruptedException {
        String[] body = new String[1];
        api.accept(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                body[0] = s;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                body[0] = "{\"code\":\"error\",\"msg\":\"" + e + "\"}";
            }
        });
        until("a server reply", () -> body[0] != null);
        assertEquals(body[0], "200", new Gson().fromJson(body[0], BaseResult0.class).code);
        return body[0];
    }

    /** Starts the activity that an intent names, as the system would. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The stand-in recorder bound to the logged-in user and connected, as the search screen's "Next" leaves it. */
    public static void bind() throws InterruptedException {
        BleConnectionHandle.curDeviceRecord = null;
        // the search screen listens while it connects, not a screen that an earlier test left open
        BleConnectionHandle.setBleConnectionListener(new BleConnectionListener() {
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
            }

            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            }

            public void onDisConnected(BleDevice bleDevice, BluetoothGatt gatt, int status, boolean isActiveDisConnected) {
            }
        });
        DeviceRecordResult.DeviceRecord record = new DeviceRecordResult.DeviceRecord();
        record.deviceId = StandInRecorder.MAC;
        BleConnectionHandle.startConnectDeviceByDeviceRecord(record);
        until("the recorder bound", () -> BleConnectionHandle.curDeviceRecord != null);
    }

    /**
     * Waits for a DialogX message dialog (DialogTheme's dialogs) with a button of this label, taps that button, waits
     * for the dialog to close and returns its message.
     */
    public static String press(String label) throws InterruptedException {
        TextView[] button = new TextView[1];
        MessageDialog[] shown = new MessageDialog[1];
        until("a dialog offering " + label, () -> {
            List<BaseDialog> dialogs = BaseDialog.getRunningDialogList();
            for (int i = dialogs == null ? -1 : dialogs.size() - 1; i >= 0; i--) {
                MessageDialog.DialogImpl impl = dialogs.get(i) instanceof MessageDialog && dialogs.get(i).isShow()
                        ? ((MessageDialog) dialogs.get(i)).getDialogImpl() : null;
                for (TextView b : impl == null ? new TextView[0] : new TextView[]{impl.btnSelectPositive, impl.btnSelectNegative, impl.btnSelectOther}) {
                    if (b.isShown() && label.contentEquals(b.getText())) {
                        shown[0] = (MessageDialog) dialogs.get(i);
                        button[0] = b;
                        return true;
                    }
                }
            }
            return false;
        });
        button[0].performClick();
        until("the dialog closing", () -> !shown[0].isShow());
        return String.valueOf(shown[0].getMessage());
    }
}
