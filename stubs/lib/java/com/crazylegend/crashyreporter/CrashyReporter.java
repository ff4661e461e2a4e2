// Stands in for CrashyReporter (com.crazylegend.crashyreporter, not served): writes each uncaught
// crash to a log file in the app's files, then hands the crash on to the handler it replaced.
package com.crazylegend.crashyreporter;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CrashyReporter {

    public static final CrashyReporter INSTANCE = new CrashyReporter();

    private static File logDir;

    private CrashyReporter() {
    }

    public void initialize(Context context) {
        logDir = new File(context.getFilesDir(), "crashReports");
        logDir.mkdirs();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            saveLog(thread, throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }

    private static void saveLog(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        String text = time + " thread " + thread.getName() + "\n" + trace;
        long now = System.currentTimeMillis();
        File file = new File(logDir, "crash_" + now + ".txt");
        // a second crash within the same millisecond gets its own file, sorted after the first
        for (int n = 1; file.exists(); n++) {
            file = new File(logDir, "crash_" + now + "_" + n + ".txt");
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
            // the crash itself still goes on to the previous handler
        }
    }

    private static File[] logFiles() {
        File[] files = logDir == null ? null : logDir.listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files);
        return files;
    }

    /** The saved crash logs, oldest first; null before initialize. */
    public static List<String> getLogsAsStrings() {
        if (logDir == null) {
            return null;
        }
        List<String> logs = new ArrayList<>();
        for (File file : logFiles()) {
            try {
                logs.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // a file that cannot be read is left out
            }
        }
        return logs;
    }

    public static void purgeLogs() {
        for (File file : logFiles()) {
            file.delete();
        }
    }
}
