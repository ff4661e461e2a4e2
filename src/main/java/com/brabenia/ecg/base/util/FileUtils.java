/*
 * Writes queued byte arrays and strings to one file from a single background thread. Callers
 * enqueue data under mLock and signal mCondition. The looper waits while both queues are empty,
 * then writes one entry per pass, taking byte arrays before strings and encoding strings as UTF-8.
 * Writes are accepted only while the thread started by start() is registered, and the constructor
 * calls start(). stop() ends the loop, drops pending byte arrays and closes the file.
 */
package com.brabenia.ecg.base.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FileUtils {

    private static String TAG = FileUtils.class.getSimpleName();
    private RandomAccessFile raf;
    private Queue<byte[]> mByteQueue = new LinkedList<>();
    private Queue<String> mStrQueue = new LinkedList<>();
    /**
     * When true, each write first moves to the current end of the file, so it appends. Otherwise
     * writing continues from the file pointer, which starts at 0 for a newly opened file and
     * overwrites existing bytes.
     */
    private boolean isSeek = false;
    private Lock mLock = new ReentrantLock();
    private Condition mCondition = mLock.newCondition();
    /**
     * The looper reads this flag outside the lock in its outer loop, so it is volatile so that a
     * stop() from another thread is seen.
     */
    private volatile boolean mIsLooperQuit;
    private File mFile;
    private Thread mThread;

    public FileUtils(String filePath) {
        start();
        if (filePath != null) {
            mFile = new File(filePath);
            try {
                if (!mFile.exists()) {
                    mFile.createNewFile();
                }
                raf = new RandomAccessFile(mFile, "rw");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setFilePath(String filePath) {
        mFile = new File(filePath);
        try {
            if (!mFile.exists()) {
                mFile.createNewFile();
            }
            // The previous file is closed before the new one replaces it.
            if (raf != null) raf.close();
            raf = new RandomAccessFile(mFile, "rw");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public void writeByte(byte[] buff) {
        // After stop() clears mThread, data passed here is silently dropped.
        if (mThread == null) return;
        mLock.lock();
        if (buff != null) {
            mByteQueue.add(buff);
        }
        // The signal is sent even when nothing was queued; the looper rechecks the queues and goes
        // back to waiting.
        mCondition.signal();
        mLock.unlock();
    }

    public void writeChars(String str) {
        if (mThread == null) return;
        mLock.lock();
        // Null and empty strings are ignored.
        if (str != null && !str.equals("")) {
            mStrQueue.add(str);
        }
        mCondition.signal();
        mLock.unlock();
    }

    public void start() {
        // Repeated calls do nothing while a thread is registered.
        if (mThread != null) return;
        mIsLooperQuit = false;
        mThread = new Thread(mLooperRunnable);
        mThread.start();
    }

    public void stop() {
        // If no file was ever opened, stop() returns without ending the thread.
        if (mThread == null || raf == null) return;
        mIsLooperQuit = true;
        mLock.lock();
        mCondition.signal();
        mByteQueue.clear();
        mLock.unlock();
        // Clearing the reference makes the write methods reject data and lets a later start()
        // create a new thread.
        mThread = null;
        try {
            raf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected Runnable mLooperRunnable = new Runnable() {
        @Override
        public void run() {
            while (!mIsLooperQuit) {
                mLock.lock();
                try {
                    // The loop absorbs spurious wakeups and signals that arrive with nothing
                    // queued.
                    while (!mIsLooperQuit && mByteQueue.isEmpty() && mStrQueue.isEmpty()) {
                        mCondition.await();
                    }
                    if (isSeek) {
                        raf.seek(mFile.length());
                    }
                    // Only one entry is written per lock hold, so writers can get the lock between
                    // entries.
                    if (mByteQueue.size() > 0) {
                        byte[] msg = mByteQueue.poll();
                        raf.write(msg);
                    } else if (mStrQueue.size() > 0) {
                        String msg = mStrQueue.poll();
                        raf.write(msg.getBytes(StandardCharsets.UTF_8));
                    }
                } catch (InterruptedException | IOException e) {
                    e.printStackTrace();
                } finally {
                    mLock.unlock();
                }
            }
        }
    };

    public void setSeek(boolean seek) {
        isSeek = seek;
    }
}
