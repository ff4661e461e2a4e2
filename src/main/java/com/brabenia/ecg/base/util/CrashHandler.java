/*
 * Installs itself as the process-wide default uncaught-exception handler and builds a text crash
 * report covering time, thread, device, app version, exception, stack trace and memory. It sends
 * the report to LogUtil.e and logcat, then hands the exception to the handler that was installed
 * before it. init must run before a crash for the chaining and app details to apply. logException
 * writes a smaller report for exceptions the caller has already caught and uses no state from
 * init.
 */
package com.brabenia.ecg.base.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化崩溃处理器
     *
     * @param context 应用上下文
     */
    public void init(Context context) {
        // Keeps the application context, since this handler lives as long as the process. The
        // previous default handler must be read before it is replaced, or it is lost. A second
        // call would save this handler itself as the previous one and make uncaughtException call
        // itself, so init must be called only once.
        this.context = context.getApplicationContext();

        // 保存系统默认的异常处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();

        // 设置自定义的异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this);

        LogUtil.i("全局异常处理器初始化完成");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The finally block passes the exception on even if building the report throws. The
        // previous handler then runs, or, if there is none, the process is killed and exit code 1
        // is used.
        try {
            // 记录崩溃信息到日志
            logCrashInfo(thread, ex);
        } catch (Exception e) {
            Log.e(TAG, "记录崩溃信息失败", e);
        } finally {
            // 调用系统默认处理器
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(thread, ex);
            } else {
                // 如果没有默认处理器，直接退出应用
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        }
    }

    /**
     * 记录崩溃信息
     */
    private void logCrashInfo(Thread thread, Throwable ex) {
        StringBuilder crashInfo = new StringBuilder();
        
        // 基本信息
        crashInfo.append("=== 应用崩溃信息 ===\n");
        crashInfo.append("崩溃时间: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date())).append("\n");
        crashInfo.append("线程名称: ").append(thread.getName()).append("\n");
        crashInfo.append("线程ID: ").append(thread.getId()).append("\n");
        
        // 设备信息
        crashInfo.append("\n=== 设备信息 ===\n");
        crashInfo.append("设备型号: ").append(Build.MODEL).append("\n");
        crashInfo.append("Android版本: ").append(Build.VERSION.RELEASE).append("\n");
        crashInfo.append("API级别: ").append(Build.VERSION.SDK_INT).append("\n");
        crashInfo.append("制造商: ").append(Build.MANUFACTURER).append("\n");
        crashInfo.append("品牌: ").append(Build.BRAND).append("\n");
        
        // 应用信息
        if (context != null) {
            try {
                crashInfo.append("\n=== 应用信息 ===\n");
                crashInfo.append("包名: ").append(context.getPackageName()).append("\n");
                // getPackageInfo can throw, for example NameNotFoundException. The catch below
                // turns any failure into one line of the report and keeps the rest.
                crashInfo.append("版本名: ").append(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName).append("\n");
                crashInfo.append("版本号: ").append(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode).append("\n");
            } catch (Exception e) {
                crashInfo.append("获取应用信息失败: ").append(e.getMessage()).append("\n");
            }
        }
        
        // 异常信息
        crashInfo.append("\n=== 异常信息 ===\n");
        crashInfo.append("异常类型: ").append(ex.getClass().getName()).append("\n");
        crashInfo.append("异常消息: ").append(ex.getMessage()).append("\n");
        
        // 堆栈信息
        crashInfo.append("\n=== 堆栈跟踪 ===\n");
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);
        crashInfo.append(sw.toString());
        
        // 内存信息
        Runtime runtime = Runtime.getRuntime();
        crashInfo.append("\n=== 内存信息 ===\n");
        // Integer division gives whole megabytes, so 268435456 bytes / 1024 / 1024 = 256 MB. Used
        // memory is total minus free.
        crashInfo.append("最大内存: ").append(runtime.maxMemory() / 1024 / 1024).append(" MB\n");
        crashInfo.append("总内存: ").append(runtime.totalMemory() / 1024 / 1024).append(" MB\n");
        crashInfo.append("可用内存: ").append(runtime.freeMemory() / 1024 / 1024).append(" MB\n");
        crashInfo.append("已使用内存: ").append((runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024).append(" MB\n");
        
        crashInfo.append("\n=== 崩溃信息结束 ===\n");
        
        // 记录到日志文件
        LogUtil.e("CRASH", crashInfo.toString());
        
        // 同时输出到logcat
        Log.e(TAG, "应用崩溃", ex);
    }

    /**
     * 记录自定义崩溃信息
     * 用于记录一些非致命的异常或重要事件
     */
    public static void logException(String tag, String message, Throwable throwable) {
        StringBuilder logInfo = new StringBuilder();
        logInfo.append("=== 捕获的异常信息 ===\n");
        logInfo.append("时间: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date())).append("\n");
        logInfo.append("标签: ").append(tag).append("\n");
        logInfo.append("消息: ").append(message).append("\n");
        // throwable must be non-null, because getClass is called on it.
        logInfo.append("异常类型: ").append(throwable.getClass().getName()).append("\n");
        logInfo.append("异常消息: ").append(throwable.getMessage()).append("\n");
        
        // 堆栈信息
        logInfo.append("\n=== 堆栈跟踪 ===\n");
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        logInfo.append(sw.toString());
        
        logInfo.append("\n=== 异常信息结束 ===\n");
        
        LogUtil.e("EXCEPTION", logInfo.toString());
    }
}
