/*
 * Helpers shared by the screen tests that build each test's surroundings and drive the paused main
 * looper. recorder clears the BleManager singleton and installs a StandInRecorder, while loggedIn
 * starts a BackendServer and runs the code, login, info and save-info requests through call, which
 * waits with until. start and started keep every ActivityController, so closeAll or
 * destroyFinished can take each screen down in lifecycle order. until and idle both move the
 * looper 10 ms at a time, with a short real sleep after each step so other threads can post work.
 * press, shown and find look for a view by its text in pop-ups, dialogs and the activity window.
 */
package com.brabenia.ecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.brabenia.ecg.host.BackendServer;
import com.brabenia.ecg.model.BaseResult;
import com.brabenia.ecg.model.BaseResult0;
import com.brabenia.ecg.model.DeviceRecordResult;
import com.brabenia.ecg.model.InfoModel;
import com.brabenia.ecg.model.InfoRequest;
import com.brabenia.ecg.view.device.QxActivity;
import com.galvidor.metacorcmdlib.BleManager;
import com.galvidor.metacorcmdlib.bluetooth.data.BleDevice;
import com.galvidor.metacorcmdlib.bluetooth.exception.BleException;
import com.galvidor.metacorcmdlib.host.StandInRecorder;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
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
    /**
     * No instances are made; every member is static.
     */
    private Screens() {
    }

    /**
     * The stand-in recorder in range and a BleManager of this test's app: the device singletons outlive a Robolectric
     * test (on a phone they live as long as the process), so the one MyApplication made is replaced.
     */
    public static StandInRecorder recorder() throws Exception {
        // Any BleManager left by an earlier test is destroyed and its static field nulled first,
        // so the getInstance call below does not find that one.
        stopDeviceLayer();
        StandInRecorder recorder = StandInRecorder.install();
        BleManager ble = BleManager.getInstance(RuntimeEnvironment.getApplication());
        // The private handler field is read by reflection and polled every 1 ms of real time until
        // it is set. This loop has no time limit, so a handler that is never set leaves the test
        // waiting here.
        Field handler = BleManager.class.getDeclaredField("handler");
        handler.setAccessible(true);
        while (handler.get(ble) == null) {
            Thread.sleep(1);
        }
        return recorder;
    }

    /** Runs the main looper in 10 ms steps of its clock until the condition holds (30 s of real time at most). */
    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        // The 30 s limit is wall-clock time, while each pass moves the looper clock 10 ms. For
        // example, a condition that turns true after 500 ms of looper time needs 50 passes, which
        // is about 100 ms of real sleep.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            // The condition is checked only after a step, so even a condition that is already true
            // costs one 10 ms step.
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // fail throws an AssertionError that names what was awaited, which ends the calling test.
        fail("waited in vain for " + what);
    }

    /**
     * A user logged in on the stand-in server with the given profile, stored as LoginActivity and InfoActivity store it.
     */
    public static BackendServer loggedIn(String phone, String name, String birthday) throws Exception {
        BackendServer server = BackendServer.start();
        // login takes the code that server.smsCode returns for this phone, so getCode has to run
        // first.
        call(cb -> Api.getCode(cb, phone));
        BaseResult login = new Gson().fromJson(call(cb -> Api.login(cb, server.smsCode(phone), phone)), BaseResult.class);
        // The token from login.data is saved before the info and saveInfo calls, which act for the
        // logged-in user.
        AppConfig.saveToken(login.data);
        // memberId and userId come from the server's info reply, not from the test, and are copied
        // into the request and into UserMrg below.
        InfoModel.DataDTO info = new Gson().fromJson(call(Api::info), InfoModel.class).data;
        InfoRequest request = new InfoRequest();
        request.memberId = info.memberId;
        request.userId = info.userId;
        request.phone = phone;
        request.name = name;
        request.birthdate = birthday;
        // gender 1 and source "7" are stored again below as the strings "1" and "7", so the
        // profile on the device matches the one sent.
        request.gender = 1;
        request.height = 170;
        request.weight = 65;
        request.source = "7";
        call(cb -> Api.saveInfo(cb, request));
        UserMrg.savePhone(phone);
        // The ids are stored as strings through String.valueOf.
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
        // The one-element array lets the anonymous callback hand its body back to this method; the
        // callback runs on the main looper, which until steps from this thread.
        String[] body = new String[1];
        api.accept(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                body[0] = s;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A failure becomes a JSON body whose code is "error". This ends the wait, and the
                // assertEquals below then fails with the exception text in its message.
                body[0] = "{\"code\":\"error\",\"msg\":\"" + e + "\"}";
            }
        });
        until("a server reply", () -> body[0] != null);
        // Every reply must carry code "200", and the whole body serves as the assertion message.
        assertEquals(body[0], "200", new Gson().fromJson(body[0], BaseResult0.class).code);
        return body[0];
    }

    /**
     * Controllers of the activities started through start or started, in start order. The list is
     * static and outlives a test, so closeAll must empty it after each one.
     */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts the activity that an intent names, as the system would. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Robolectric's setup takes the activity through create, start, resume and visible before
        // get returns it.
        return started(Robolectric.buildActivity(type, intent).setup()).get();
    }

    /** Keeps a started activity for closeAll. */
    public static <C extends ActivityController<?>> C started(C controller) {
        started.add(controller);
        return controller;
    }

    /**
     * After a test, as the system does when the app goes away: the started activities are destroyed (their windows
     * gone) and the device layer stopped, so that no thread the test left (a code countdown, a recorder callback)
     * lays out an old screen while the next test's app is made.
     */
    public static void closeAll() throws Exception {
        for (ActivityController<?> controller : started) {
            // Each controller goes through pause, stop and destroy in that order, as the system
            // would.
            controller.pause().stop().destroy();
        }
        // The list is cleared so the next test's closeAll does not touch this test's activities
        // again.
        started.clear();
        stopDeviceLayer();
    }

    private static void stopDeviceLayer() throws Exception {
        // BleManager's static instance is read by reflection. When it is set, destroy runs and the
        // field is nulled, so the next lookup finds no manager; when it is null, nothing happens.
        Field instance = BleManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        BleManager ble = (BleManager) instance.get(null);
        if (ble != null) {
            ble.destroy();
            instance.set(null, null);
        }
    }

    /** Destroys a screen that has finished, as the system does once the next screen shows. */
    public static void destroyFinished(Activity activity) {
        // The activity must already be finishing; a screen that is still running fails the test
        // here.
        assertTrue(activity.isFinishing());
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                controller.pause().stop().destroy();
                // Removing during the loop works only because return follows at once. An activity
                // missing from the list is left as it is.
                started.remove(controller);
                return;
            }
        }
    }

    /**
     * Back on the home tab, once it has heard the recorder's saving status (the recorder reports it as its clock
     * moves), the emotion-test card is tapped: the start of the emotion test it opens, or a failure with its refusal.
     */
    public static Intent emotionTestFromHome(StandInRecorder recorder) throws InterruptedException {
        // The scan, connect and advertise permissions are granted before MainActivity starts, so
        // the screen finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE);
        MainActivity main = start(MainActivity.class, null);
        // The steps are 1 s of looper time to settle, 60 s of recorder clock so it reports its
        // saving status, and another 1 s for that report to arrive.
        idle(1000);
        recorder.advanceSeconds(60);
        idle(1000);
        // The uptime clock moves 2 s before the tap, just as DeviceBindTest's setUp moves it past
        // the first 2 s in which OnSmartClickListener takes no tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        main.findViewById(R.id.cdQx).performClick();
        idle(1000);
        // Every intent the app asked to start is taken off the queue in order. The first one
        // naming QxActivity is returned; the others, and intents with no component, are used up
        // and skipped.
        for (Intent next; (next = nextStarted()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(QxActivity.class.getName())) {
                return next;
            }
        }
        // When no intent names QxActivity, the text of the latest toast, or null, goes into the
        // error.
        throw new AssertionError("the emotion test is refused: " + toast());
    }

    /** Runs the main looper for this many ms of its clock, in 10 ms steps that let the recorder's thread answer. */
    public static void idle(int ms) throws InterruptedException {
        // The step count is ms / 10, rounded down. idle(1000) runs 100 steps with a 2 ms sleep
        // after each, about 200 ms of real time, while idle(5) runs none.
        for (int i = 0; i < ms / 10; i++, Thread.sleep(2)) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        // Robolectric removes the intent from its queue, so each call returns the next one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Taps the shown view that reads text, as a user taps a button, waiting for it to show: in the pop-up menu or
     * dialog shown last, if one is showing, else in the activity's window, where DialogX draws its dialogs (newest
     * views first).
     */
    public static void press(Activity activity, String text) throws InterruptedException {
        // The one-element array lets the lambda below store the view it finds.
        View[] view = {shown(activity, text)};
        if (view[0] == null) {
            // The method waits only when nothing matches yet, for up to until's 30 s, and looks
            // again after every 10 ms step.
            until("something reading " + text, () -> (view[0] = shown(activity, text)) != null);
        }
        // a tap that the text itself does not take goes to the row or card around it
        while (!view[0].isClickable() && view[0].getParent() instanceof View) view[0] = (View) view[0].getParent();
        // If no ancestor is clickable, the climb stops at the topmost view, and performClick runs
        // on that view.
        view[0].performClick();
    }

    /** The shown view that reads text, looked for as press looks for it, or null. */
    public static View shown(Activity activity, String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Search order is a showing pop-up, then a showing dialog, then the activity's decor view;
        // each later place is searched only when the earlier ones find nothing. A latest pop-up or
        // dialog that has closed is skipped.
        View view = popup != null && popup.isShowing() ? find(popup.getContentView(), text) : null;
        if (view == null && dialog != null && dialog.isShowing()) view = find(dialog.getWindow().getDecorView(), text);
        return view != null ? view : find(activity.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        // isShown is false for a view under a hidden ancestor, so a whole hidden branch is skipped
        // at its root.
        if (!view.isShown()) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are walked from last to first, so of two views with the same text, the one
            // added later wins.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // The match is exact on the full text, case and spaces included; TextView subclasses such
        // as Button match too.
        return view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? view : null;
    }

    /** The text of the toast shown last (the app's toasts are a layout with R.id.toast_tv), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // The precondition is that the latest toast's view holds a TextView with id toast_tv.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    /** The stand-in recorder bound to the logged-in user and connected, as the search screen's "Next" leaves it. */
    public static void bind() throws InterruptedException {
        // The record is cleared so that the until below ends only on a record set by this
        // connection.
        BleConnectionHandle.curDeviceRecord = null;
        // the search screen listens while it connects, not a screen that an earlier test left open
        BleConnectionHandle.setBleConnectionListener(new BleConnectionListener() {
            // All three callbacks are empty, so a failed connection shows only as until failing
            // after 30 s.
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
            }

            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
            }

            public void onDisConnected(BleDevice bleDevice, BluetoothGatt gatt, int status, boolean isActiveDisConnected) {
            }
        });
        DeviceRecordResult.DeviceRecord record = new DeviceRecordResult.DeviceRecord();
        // Only deviceId is set, to StandInRecorder.MAC.
        record.deviceId = StandInRecorder.MAC;
        BleConnectionHandle.startConnectDeviceByDeviceRecord(record);
        // Unlike DeviceBindTest.bind, this waits for the record only and not for
        // isConnectionReady.
        until("the recorder bound", () -> BleConnectionHandle.curDeviceRecord != null);
    }
}
