/*
 * Sets up XLog once in init and then forwards every logging call to it, some of them under fixed
 * tags such as DEVICE or CRASH. init stores the output mode and picks printers from it: console
 * plus Android logcat, an asynchronous file printer, both, or none. The statics sOutputMode and
 * sAsyncFilePrinter hold that choice for getOutputMode, flush and shutdown. The logging methods
 * rely on XLog having been set up by init first. The helpers serialize objects to JSON with Gson
 * and gather package and build details into one info entry.
 */
package com.brabenia.ecg.base.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.ClassicFlattener;
import com.elvishew.xlog.formatter.message.json.DefaultJsonFormatter;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.ConsolePrinter;
import com.elvishew.xlog.printer.Printer;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Android日志工具类，支持控制台输出和文件输出
 */
public class LogUtil {

    private static final String TAG = "ECG_LOG";
    private static final String LOG_DIR_NAME = "ECGLogs";
    
    /**
     * Holds BOTH until init runs, so getOutputMode reports BOTH before initialization.
     */
    private static int sOutputMode = LogOutputMode.BOTH;
    /**
     * Assigned only when init selects file output; until then it stays null, which flush checks.
     */
    private static AsyncFilePrinter sAsyncFilePrinter;

    /**
     * 初始化日志系统（使用默认输出模式）
     * @param context 上下文
     */
    public static void init(Context context) {
        init(context, LogOutputMode.BOTH);
    }

    /**
     * 初始化日志系统
     * @param context 上下文
     * @param outputMode 输出模式
     */
    public static void init(Context context, int outputMode) {
        // Stored before any printers are built, so getOutputMode reflects the requested mode even
        // when that mode produces no output.
        sOutputMode = outputMode;
        
        // LogLevel.ALL means no message is filtered by level; each entry carries thread info, a
        // two-frame stack trace and a border.
        LogConfiguration configuration = new LogConfiguration.Builder()
                .logLevel(LogLevel.ALL)
                .tag(TAG)
                .enableThreadInfo()
                .enableStackTrace(2)
                .enableBorder()
                .jsonFormatter(new DefaultJsonFormatter())
                .build();

        // When the mode is none this list stays empty, and XLog is initialized with an empty
        // printer array.
        List<Printer> printers = new ArrayList<>();
        
        // 只有在非无输出模式时才创建打印器
        String logPath = null;
        if (!LogOutputMode.isNone(outputMode)) {
            // 控制台打印器
            ConsolePrinter consolePrinter = new ConsolePrinter();
            // Android系统日志打印器
            AndroidPrinter androidPrinter = new AndroidPrinter(true);

            // 根据输出模式添加打印器
            if (LogOutputMode.hasConsole(outputMode)) {
                // The console and logcat printers are always added as a pair; one cannot be
                // enabled without the other.
                printers.add(consolePrinter);
                printers.add(androidPrinter);
            }
            
            // 文件异步打印器
            if (LogOutputMode.hasFile(outputMode)) {
                // The directory is resolved and created before the printer is built, so the
                // printer gets an absolute path.
                logPath = getLogDirPath(context);
                sAsyncFilePrinter = new AsyncFilePrinter(
                        logPath,
                        new CustomFileNameGenerator(),
                        new ClassicFlattener()
                );
                printers.add(sAsyncFilePrinter);
            }
        }

        // Printers receive each entry in list order: console, logcat, then file.
        XLog.init(configuration, printers.toArray(new Printer[0]));
        
        // 记录初始化完成信息
        if (!LogOutputMode.isNone(outputMode)) {
            String outputDesc;
            if (LogOutputMode.hasConsole(outputMode) && LogOutputMode.hasFile(outputMode)) {
                outputDesc = "日志系统初始化完成，日志同时输出到控制台和文件，文件路径: " + logPath;
            } else if (LogOutputMode.hasConsole(outputMode)) {
                outputDesc = "日志系统初始化完成，日志仅输出到控制台";
            } else if (LogOutputMode.hasFile(outputMode)) {
                outputDesc = "日志系统初始化完成，日志仅保存到文件，路径: " + logPath;
            } else {
                outputDesc = "日志系统初始化完成";
            }
            // Logged through the printers configured above, so in file mode the first line of the
            // log file records the path.
            XLog.i(outputDesc);
        }
    }

    /**
     * 获取当前输出模式
     * @return 输出模式常量
     */
    public static int getOutputMode() {
        return sOutputMode;
    }

    /**
     * 获取日志目录路径
     * @param context 上下文
     * @return 日志目录路径
     */
    private static String getLogDirPath(Context context) {
        // External app storage is chosen when it is mounted, otherwise internal app storage; the
        // path is returned whether or not mkdirs succeeds.
        File logDir;
        
        // 优先使用外部存储
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 外部存储可用
            logDir = new File(context.getExternalFilesDir(null), LOG_DIR_NAME);
        } else {
            // 使用应用内部存储
            logDir = new File(context.getFilesDir(), LOG_DIR_NAME);
        }
        
        // 确保目录存在
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        
        return logDir.getAbsolutePath();
    }

    /**
     * 获取日志目录路径（公开方法）
     * @param context 上下文
     * @return 日志目录路径
     */
    public static String getLogDirectory(Context context) {
        // Re-evaluates the storage state on each call, so the result can differ from the path init
        // used if the mount state has changed since then.
        return getLogDirPath(context);
    }

    /**
     * 强制刷新日志缓冲区
     */
    public static void flush() {
        // Does nothing when file output was never configured.
        if (sAsyncFilePrinter != null) {
            sAsyncFilePrinter.flush();
        }
    }

    /**
     * 关闭日志系统（释放资源）
     */
    public static void shutdown() {
        // 停止异步文件打印器
        AsyncFilePrinter.shutdown();
    }

    // ============ 基础日志方法 ============

    /**
     * Verbose日志
     */
    public static void v(String message) {
        XLog.v(message);
    }

    public static void v(String tag, String message) {
        // The given tag replaces ECG_LOG for this single call only.
        XLog.tag(tag).v(message);
    }

    /**
     * Debug日志
     */
    public static void d(String message) {
        XLog.d(message);
    }

    public static void d(String tag, String message) {
        XLog.tag(tag).d(message);
    }

    /**
     * Info日志
     */
    public static void i(String message) {
        XLog.i(message);
    }

    public static void i(String tag, String message) {
        XLog.tag(tag).i(message);
    }

    /**
     * Warning日志
     */
    public static void w(String message) {
        XLog.w(message);
    }

    public static void w(String tag, String message) {
        XLog.tag(tag).w(message);
    }

    public static void w(String tag, Throwable throwable) {
        // XLog receives the tag argument as the message text alongside the throwable, logged under
        // the default tag.
        XLog.w(tag, throwable);
    }

    /**
     * Error日志
     */
    public static void e(String message) {
        XLog.e(message);
    }

    public static void e(String tag, String message) {
        XLog.tag(tag).e(message);
    }

    public static void e(String tag, Throwable throwable) {
        XLog.e(tag, throwable);
    }

    // ============ 业务相关日志方法 ============

    /**
     * 设备相关日志
     */
    public static void device(String message) {
        // Each business helper logs at info level under its own fixed tag.
        XLog.tag("DEVICE").i(message);
    }

    /**
     * 蓝牙相关日志
     */
    public static void bluetooth(String message) {
        XLog.tag("BLUETOOTH").i(message);
    }

    /**
     * 网络相关日志
     */
    public static void network(String message) {
        XLog.tag("NETWORK").i(message);
    }

    /**
     * 数据相关日志
     */
    public static void data(String message) {
        XLog.tag("DATA").i(message);
    }

    /**
     * UI相关日志
     */
    public static void ui(String message) {
        XLog.tag("UI").i(message);
    }

    /**
     * JSON格式日志
     */
    public static void json(Object object) {
        try {
            // A null object is logged as the literal JSON text null rather than going through
            // Gson.
            if (object == null) {
                XLog.json("null");
                return;
            }
            
            if (object instanceof String) {
                // 如果已经是JSON字符串，直接输出
                XLog.json((String) object);
            } else {
                // 否则转换为JSON字符串
                Gson gson = new Gson();
                // A new Gson instance is created per call; non-string objects are serialized with
                // Gson's default settings.
                String jsonString = gson.toJson(object);
                XLog.json(jsonString);
            }
        } catch (Exception e) {
            // 转换失败时使用toString
            XLog.e("JSON转换失败: " + e.getMessage() + ", 使用toString代替");
            // Fallback path: the failure is logged as an error, then the object's toString output
            // at debug level.
            XLog.d("Object内容: " + object.toString());
        }
    }

    /**
     * XML格式日志
     */
    public static void xml(String xml) {
        XLog.xml(xml);
    }

    /**
     * 崩溃日志
     */
    public static void crash(String message) {
        // Crash and exception helpers log at error level under their fixed tags.
        XLog.tag("CRASH").e(message);
    }

    /**
     * 异常日志
     */
    public static void exception(String message) {
        XLog.tag("EXCEPTION").e(message);
    }
    
    public static void exception(String message, Throwable throwable) {
        XLog.tag("EXCEPTION").e(message, throwable);
    }

    /**
     * 记录设备信息日志（手动调用）
     * @param context 上下文
     */
    public static void logDeviceInfoManually(Context context) {
        // Public entry point for logDeviceInfo.
        logDeviceInfo(context);
    }

    /**
     * 记录设备信息（调试和分析用）
     */
    private static void logDeviceInfo(Context context) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("==================== 设备信息 ====================\n");
            
            // 应用信息
            sb.append("应用信息:\n");
            try {
                PackageManager pm = context.getPackageManager();
                // Flags 0 requests basic package info only; NameNotFoundException is caught below
                // so the device and system sections are still written.
                PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                sb.append("  应用包名: ").append(packageInfo.packageName).append("\n");
                sb.append("  应用版本: ").append(packageInfo.versionName).append("\n");
                sb.append("  版本代码: ").append(packageInfo.versionCode).append("\n");
                // The install and update times are epoch milliseconds, formatted in the default
                // locale, for example 2024-01-01 08:00:00.
                sb.append("  安装时间: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(packageInfo.firstInstallTime))).append("\n");
                sb.append("  更新时间: ").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(packageInfo.lastUpdateTime))).append("\n");
            } catch (PackageManager.NameNotFoundException e) {
                sb.append("  获取应用信息失败: ").append(e.getMessage()).append("\n");
            }
            
            // 设备信息
            sb.append("\n设备基本信息:\n");
            sb.append("  设备型号: ").append(Build.MODEL).append("\n");
            sb.append("  设备品牌: ").append(Build.BRAND).append("\n");
            sb.append("  制造商: ").append(Build.MANUFACTURER).append("\n");
            sb.append("  产品名称: ").append(Build.PRODUCT).append("\n");
            
            // 系统信息
            sb.append("\n系统信息:\n");
            sb.append("  Android版本: ").append(Build.VERSION.RELEASE).append("\n");
            sb.append("  API级别: ").append(Build.VERSION.SDK_INT).append("\n");
            sb.append("  系统版本: ").append(Build.DISPLAY).append("\n");
            
            sb.append("==================== 设备信息结束 ====================\n");
            
            // The whole report is emitted as one info entry, so it stays together in the output.
            XLog.i(sb.toString());
        } catch (Exception e) {
            // Any other failure is caught and logged with its stack trace, so the caller is not
            // interrupted.
            XLog.e("记录设备信息时发生错误", e);
        }
    }
}
