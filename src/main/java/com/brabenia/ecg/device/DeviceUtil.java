/*
 * Holds static helpers for date and duration text and for the checked entry into the device
 * screens. getAgeForBirthday, timeStamp2Date and sumSecondToTime are standalone conversions that
 * share no state. scan, toEcg and toQx share one chain of checks: Bluetooth LE support, Bluetooth
 * switched on, the location switch (skipped on API 31 and above), then a runtime permission
 * request whose set depends on the API level. They start a screen only when the permission
 * callback reports a grant. toEcg and toQx also consult the connection state held by
 * BleConnectionHandle at that moment.
 */
package com.brabenia.ecg.device;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.galvidor.metacorcmdlib.bluetooth.BleHandle;
import com.brabenia.ecg.BleConnectionHandle;
import com.brabenia.ecg.base.permissions.ActivityPermissionsListener;
import com.brabenia.ecg.base.permissions.PermissionsManager;
import com.brabenia.ecg.base.util.GpsUtil;
import com.brabenia.ecg.base.util.LogUtil;
import com.brabenia.ecg.view.device.EcgActivity;
import com.brabenia.ecg.view.device.QxActivity;
import com.brabenia.ecg.view.device.SearchDeviceListActivity;
import com.brabenia.ecg.view.widget.ToastTheme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DeviceUtil {

    /**
     * 通过yyyy-MM-dd计算年龄
     */
    public static int getAgeForBirthday(String dateString) {
        // Returns -1 when the birth date is later than now or can't be read. Parsing is lenient, so
        // an out-of-range month such as 13 rolls into the next year instead of failing.
        Date birthDate = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            birthDate = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        // Both the parsed date and now use the default time zone. A birth date of today parses to
        // midnight, so it is not after now and yields age 0.
        if (birthDate.after(new Date())) {
            return -1;
        } else {
            Calendar calendar = Calendar.getInstance();
            int yearNow = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based. Adding 1 to both sides keeps the later comparison
            // unchanged.
            int monthNow = calendar.get(Calendar.MONTH) + 1;
            int dayNow = calendar.get(Calendar.DATE);
            // The same Calendar is reused, so today's fields must be read before setTime
            // overwrites them.
            calendar.setTime(birthDate);
            int yearBirth = calendar.get(Calendar.YEAR);
            int monthBirth = calendar.get(Calendar.MONTH) + 1;
            int dayBirth = calendar.get(Calendar.DATE);
            // Starts from the plain year difference and subtracts one if this year's birthday has
            // not come yet. For example, birth month 5 day 20 with today month 5 day 10 loses one
            // year, while today month 6 day 1 keeps the full difference.
            int age = yearNow - yearBirth;
            if (monthNow <= monthBirth) {
                if (monthNow == monthBirth) {
                    // Reaching the birthday itself counts as a full year, so an equal day leaves
                    // age unchanged.
                    if (dayNow < dayBirth) {
                        age--;
                    }
                } else {
                    age--;
                }
            }
            return age;
        }
    }

    /**
     * timeStamp is in milliseconds since the epoch, as Date(long) expects, and the text uses the
     * default time zone. An empty format falls back to a 14-character year-to-second pattern with
     * no separators.
     */
    public static String timeStamp2Date(long timeStamp, String format) {
        if ("".equals(format)) {
            format = "yyyyMMddHHmmss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timeStamp));
    }

    public static String sumSecondToTime(int seconds) {
        // For example, 3725 seconds gives hr 1, min (3725 - 3600) / 60 = 2 and sec 5, printed as
        // 01:02:05. %02d only sets a minimum width, so 360000 seconds prints 100:00:00. Zero and
        // negative input take the else branch.
        if (seconds > 0) {
            int hr = seconds / 3600;
            int min = (seconds - hr * 3600) / 60;
            int sec = seconds - hr * 3600 - min * 60;
            return String.format("%02d:%02d:%02d", hr, min, sec);
        } else {
            return "00:00:00";
        }
    }


    /**
     * Starts SearchDeviceListActivity with the given type as the "type" extra, but only once each
     * check below passes. Any failed check shows a toast and returns without starting anything.
     */
    public static void scan(final FragmentActivity activity, final int type) {
        if(BleHandle.getInstance().isSupportBle()){
            if(BleHandle.getInstance().isBlueEnable()){
                // On API 31 and above this condition is true whatever GpsUtil reports, so the
                // location switch is not required. Below 31, a closed switch sends the user to the
                // location settings instead.
                if (GpsUtil.checkGpsIsOpen(activity) || Build.VERSION.SDK_INT >= 31) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        // API 31 and above asks for the Bluetooth scan, connect and advertise
                        // runtime permissions.
                        PermissionsManager.requestPermissions(activity, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE}, new ActivityPermissionsListener() {
                            @Override
                            public void onGranted(Activity activity) {
                                //权限申请成功

                                LogUtil.d("permission", "granted");

                                // The callback's Activity parameter shadows the outer activity, so
                                // the intent is built from the activity that PermissionsManager
                                // passes back.
                                Intent intent = new Intent(activity, SearchDeviceListActivity.class);
                                intent.putExtra("type", type);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onDenied(Activity activity) {
                                // Here a denial only shows a toast and leaves the caller open,
                                // unlike toEcg and toQx, which also finish it.
                                ToastTheme.show("权限被拒绝，请允许后再进入");
                            }

                        },
                                "需要蓝牙权限",
                                "我们需要获取您的蓝牙权限，以便采集和分析您的数据，蓝牙权限仅用于设备连接和数据传输，不会用于其他目的或泄露给第三方。");
                    }
                    else {
                        // Below API 31, the fine and coarse location permissions are requested
                        // instead of the Bluetooth ones.
                        PermissionsManager.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new ActivityPermissionsListener() {
                            @Override
                            public void onGranted(Activity activity) {
                                //权限申请成功

                                LogUtil.d("permission", "granted");

                                Intent intent = new Intent(activity, SearchDeviceListActivity.class);
                                intent.putExtra("type", type);
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onDenied(Activity activity) {
                                ToastTheme.show("权限被拒绝，请允许后再进入");
                            }

                        },
                                "需要位置权限",
                                "我们需要获取您的位置权限，用于搜索和连接蓝牙设备，位置权限仅用于设备连接和数据传输，不会用于其他目的或泄露给第三方。");

                    }
                } else {
                    // 让用户在设置中手动开启GPS
                    ToastTheme.show("为了设备正常工作，请打开定位开关");
                    // Only opens the settings screen. Nothing is retried afterwards, so the caller
                    // must invoke scan again once location is on.
                    GpsUtil.openGPSSEtting(activity);
                }
            }else{
                ToastTheme.show("为了设备正常工作，请打开手机蓝牙开关");
            }
        }else{
            ToastTheme.show("手机不支持蓝牙");
        }
    }

    /**
     * Runs the same chain of checks as scan. On a grant, it opens EcgActivity only if
     * BleConnectionHandle reports the connection ready at that moment; otherwise a toast and a log
     * entry replace the navigation.
     */
    public static void toEcg(final FragmentActivity activity) {
        if(BleHandle.getInstance().isSupportBle()){
            if(BleHandle.getInstance().isBlueEnable()){
                if (GpsUtil.checkGpsIsOpen(activity) || Build.VERSION.SDK_INT >= 31) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        PermissionsManager.requestPermissions(activity, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE}, new ActivityPermissionsListener() {
                            @Override
                            public void onGranted(Activity activity) {
                                //权限申请成功
                                LogUtil.d("permission", "granted");
                                // Readiness is read when the grant arrives, not when toEcg is
                                // called, so a connection that finishes during the permission
                                // dialog still counts.
                                if (BleConnectionHandle.isConnectionReady()) {
                                    activity.startActivity(new Intent(activity, EcgActivity.class));
                                }else{
                                    ToastTheme.show("设备连接未就绪，请稍后再试");
                                    LogUtil.d("DeviceUtil", "设备连接未就绪，无法进入ECG界面");
                                }
                            }

                            @Override
                            public void onDenied(Activity activity) {
                                // Denial finishes the activity passed to the callback before
                                // showing the toast, which closes the screen that made the
                                // request.
                                activity.finish();
                                ToastTheme.show("权限被拒绝，请允许后再进入");
                            }

                        },
                                "需要蓝牙权限",
                                "我们需要获取您的蓝牙权限，以便采集和分析您的数据，蓝牙权限仅用于设备连接和数据传输，不会用于其他目的或泄露给第三方。");
                    } else {
                        // Below API 31, the location permissions are requested and the grant
                        // handling repeats the branch above.
                        PermissionsManager.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new ActivityPermissionsListener() {
                            @Override
                            public void onGranted(Activity activity) {
                                //权限申请成功
                                LogUtil.d("permission", "granted");
                                if (BleConnectionHandle.isConnectionReady()) {
                                    activity.startActivity(new Intent(activity, EcgActivity.class));
                                }else{
                                    ToastTheme.show("设备连接未就绪，请稍后再试");
                                    LogUtil.d("DeviceUtil", "设备连接未就绪，无法进入ECG界面");
                                }
                            }

                            @Override
                            public void onDenied(Activity activity) {
                                activity.finish();
                                ToastTheme.show("权限被拒绝，请允许后再进入");
                            }

                        },
                                "需要位置权限",
                                "我们需要获取您的位置权限，用于搜索和连接蓝牙设备，位置权限仅用于设备连接和数据传输，不会用于其他目的或泄露给第三方。");
                    }
                } else {
                    // 让用户在设置中手动开启GPS
                    ToastTheme.show("为了设备正常工作，请打开定位开关");
                    GpsUtil.openGPSSEtting(activity);
                }
            }else{
                ToastTheme.show("为了设备正常工作，请打开手机蓝牙开关");
            }
        }else{
            ToastTheme.show("手机不支持蓝牙");
        }
    }

    /**
     * Uses the same chain of checks as toEcg but targets QxActivity. A running ECG session blocks
     * entry before the connection state is checked, so QxActivity cannot be opened from here while
     * an ECG session is running.
     */
    public static void toQx(final FragmentActivity activity) {
        if(BleHandle.getInstance().isSupportBle()){
            if(BleHandle.getInstance().isBlueEnable()){
                if (GpsUtil.checkGpsIsOpen(activity) || Build.VERSION.SDK_INT >= 31) {
                    if (Build.VERSION.SDK_INT >= 31) {
                        PermissionsManager.requestPermissions(activity, new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE}, new ActivityPermissionsListener() {
                            @Override
                            public void onGranted(Activity activity) {
                                //权限申请成功
                                LogUtil.d("permission", "granted");
                                // The ECG check comes first: while an ECG session runs, even a
                                // ready connection leads only to the toast and log entry.
                                if (BleConnectionHandle.isEcgRunning()) {
                                    ToastTheme.show("当前正在进行心电监测，请在结束后再进行其他监测");
                                    LogUtil.d("DeviceUtil", "ECG正在运行，无法进入身心机能界面");
                                }
                                else {
                                    if (BleConnectionHandle.isConnectionReady()) {
                                        activity.startActivity(new Intent(activity, QxActivity.class));
                                    }
                                    else {
                                        ToastTheme.show("设备连接未就绪，请稍后再试");
                                        LogUtil.d("DeviceUtil", "设备连接未就绪，无法进入身心机能界面");
                                    }
                                }
                            }
                            @Override
                            public void onDenied(Activity activity) {
                                activity.finish();
                                ToastTheme.show("权限被拒绝，请允许后再进入");
                            }
                        },
                                "需要蓝牙权限",
                                "我们需要获取您的蓝牙权限，以便采集和分析您的数据，蓝牙权限仅用于设备连接和数据传输，不会用于其他目的或泄露给第三方。");
                    } else {
                        // Below API 31, the location permissions are requested and the callback
                        // repeats the ECG and connection checks of the branch above.
                        PermissionsManager.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new ActivityPermissionsListener() {
                                    @Override
                                    public void onGranted(Activity activity) {
                                        //权限申请成功
                                        LogUtil.d("permission", "granted");
                                        if (BleConnectionHandle.isEcgRunning()) {
                                            ToastTheme.show("当前正在进行心电监测，请在结束后再进行其他监测");
                                            LogUtil.d("DeviceUtil", "ECG正在运行，无法进入身心机能界面");
                                        }
                                        else {
                                            if (BleConnectionHandle.isConnectionReady()) {
                                                activity.startActivity(new Intent(activity, QxActivity.class));
                                            }
                                            else {
                                                ToastTheme.show("设备连接未就绪，请稍后再试");
                                                LogUtil.d("DeviceUtil", "设备连接未就绪，无法进入身心机能界面");
                                            }
                                        }
                                    }
                                    @Override
                                    public void onDenied(Activity activity) {
                                        activity.finish();
                                        ToastTheme.show("权限被拒绝，请允许后再进入");
                                    }
                                },
                                "需要位置权限",
                                "我们需要获取您的位置权限，用于搜索和连接蓝牙设备，位置权限仅用于设备连接和数据传输，不会用于其他目的或泄露给第三方。");
                    }
                } else {
                    // 让用户在设置中手动开启GPS
                    ToastTheme.show("为了设备正常工作，请打开定位开关");
                    // As in scan, the user must call toQx again after turning location on.
                    GpsUtil.openGPSSEtting(activity);
                }
            }else{
                ToastTheme.show("为了设备正常工作，请打开手机蓝牙开关");
            }
        }else{
            ToastTheme.show("手机不支持蓝牙");
        }
    }
}
