/*
 * Static helpers that query ActivityManager for running services and tasks. They report whether a
 * given service class is running, whether a package is at the top of some task, and whether an
 * activity is the base of a running task. Each call reads a fresh snapshot from the system and
 * keeps no state.
 */
package com.brabenia.ecg;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ServiceHelper {

    /**
     * 判断一个Service服务是不是正在运行
     */
    public static boolean isServiceRunning(Context mContext, Class<? extends Service> className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(1024);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className.getName())) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 应用是否存活的方法
     * @return 0: 没有启动; 1: 前台运行,2: 后台运行
     */
    public static int isAppAlive(Context con, String packageName) {
        ActivityManager activityManager = (ActivityManager) con
                .getSystemService(Context.ACTIVITY_SERVICE);

        // Task order decides the result. The first task's top activity means foreground (1), a
        // later task's top activity means background (2), and no match gives 0. Only the first 20
        // tasks are examined.
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(20);

        // 应用程序位于堆栈的顶层
        if (!tasksInfo.isEmpty() && tasksInfo.get(0).topActivity.getPackageName().equals(packageName)) {
            return 1; //"Application  is running is foreground";
        }

        for(ActivityManager.RunningTaskInfo task : tasksInfo) {
            if(task.topActivity.getPackageName().equals(packageName))
            return 2; //"Application is running is background";
        }
        return 0; //"Application is not running.";
    }

    /**
     * 判断指定Activity是否已在任务栈中运行.
     * @param className 判断的Activity类
     * @return true 在运行 false 不在运行
     */
    public static boolean isExsitMianActivity(Context context, Class<?> className) {
        Intent intent = new Intent(context, className);
        // resolveActivity returns null when nothing matches the intent, in which case the method
        // returns false without checking any tasks.
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); // 最多取10个
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Compares against baseActivity, so an activity running above another activity in
                // its task is not found.
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break; // 跳出循环，优化效率
                }
            }
        }
        return flag;
    }

}
