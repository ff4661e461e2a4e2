/*
 * Writes xlog log lines to files away from the caller's thread. Each instance builds its own
 * FilePrinter, but all instances share one static single-thread executor and its bounded queue,
 * both created lazily under sLock, so lines are normally written in submission order by one daemon
 * thread. flush waits for that queue to drain, and the static shutdown stops the executor and
 * clears both statics so the next constructor builds new ones.
 */
package com.brabenia.ecg.base.util;

import android.util.Log;

import com.elvishew.xlog.flattener.Flattener2;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.backup.NeverBackupStrategy;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AsyncFilePrinter implements Printer {
    private static final int QUEUE_CAPACITY = 1000;

    private final FilePrinter filePrinter;
    private final ThreadPoolExecutor executor;

    // 静态共享资源
    private static final Object sLock = new Object();
    private static BlockingQueue<Runnable> sLogQueue;
    private static ThreadPoolExecutor sExecutor;

    public AsyncFilePrinter(String logPath, FileNameGenerator nameGenerator, Flattener2 flattener) {
        this.filePrinter = new FilePrinter.Builder(logPath)
                .fileNameGenerator(nameGenerator)
                .backupStrategy(new NeverBackupStrategy())
                .cleanStrategy(new FileLastModifiedCleanStrategy(7 * 24 * 60 * 60 * 1000L))
                .flattener(flattener)
                .build();

        synchronized (sLock) {
            if (sLogQueue == null) {
                sLogQueue = new LinkedBlockingQueue<>(QUEUE_CAPACITY);
            }
            if (sExecutor == null) {
                // The 60-second keep-alive does not retire the single core thread. Once 1000 tasks
                // are queued, CallerRunsPolicy writes the line on the calling thread, which blocks
                // the caller and can place that line ahead of lines still queued.
                sExecutor = new ThreadPoolExecutor(
                        1, 1, 60L, TimeUnit.SECONDS,
                        sLogQueue,
                        new LogThreadFactory(),
                        new ThreadPoolExecutor.CallerRunsPolicy()
                );
            }
            // The executor is captured here, so after shutdown this instance keeps the stopped
            // one. CallerRunsPolicy discards tasks once the executor is shut down, so this
            // instance's later lines are dropped.
            this.executor = sExecutor;
        }
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        executor.execute(new LogWriteTask(logLevel, tag, msg));
    }

    private class LogWriteTask implements Runnable {
        private final int logLevel;
        private final String tag;
        private final String msg;

        LogWriteTask(int logLevel, String tag, String msg) {
            this.logLevel = logLevel;
            this.tag = tag;
            this.msg = msg;
        }

        @Override
        public void run() {
            try {
                filePrinter.println(logLevel, tag, msg);
            } catch (Exception e) {
                // Write failures go to logcat and are not passed on to the executor.
                Log.e("AsyncFilePrinter", "日志写入失败", e);
            }
        }
    }

    /**
     * 刷新所有待写入的日志
     */
    public void flush() {
        synchronized (sLock) {
            if (sLogQueue != null) {
                try {
                    // 等待队列中的所有任务执行完成
                    long timeout = System.currentTimeMillis() + 5000; // 5秒超时
                    // An empty queue only means the worker has taken the last task, so there is an
                    // extra 100 ms sleep to let it finish. sLock is held throughout, so
                    // constructors and shutdown wait meanwhile, and after 5 seconds the method
                    // returns even if lines remain.
                    while (!sLogQueue.isEmpty() && System.currentTimeMillis() < timeout) {
                        Thread.sleep(10);
                    }
                    // 额外等待一下确保当前任务完成
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    /**
     * 关闭线程池（应用退出时调用）
     */
    public static void shutdown() {
        synchronized (sLock) {
            if (sExecutor != null && !sExecutor.isShutdown()) {
                sExecutor.shutdown();
                try {
                    // 等待最多5秒让任务完成
                    if (!sExecutor.awaitTermination(5, TimeUnit.SECONDS)) {
                        // Tasks still queued after five seconds are discarded here.
                        sExecutor.shutdownNow();
                    }
                } catch (InterruptedException e) {
                    sExecutor.shutdownNow();
                    Thread.currentThread().interrupt();
                }
                sExecutor = null;
                sLogQueue = null;
            }
        }
    }

    // 静态内部类 - 避免内存泄漏
    private static class LogThreadFactory implements ThreadFactory {
        private static final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "LogWriter-" + threadNumber.getAndIncrement());
            t.setDaemon(true);
            t.setPriority(Thread.NORM_PRIORITY - 1);
            return t;
        }
    }
}
