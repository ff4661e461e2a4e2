/*
 * Runs byte-array commands one at a time on a single background thread. executeCMD queues a
 * command under a lock and signals the condition. The worker waits until the queue is non-empty,
 * pauses up to 50 ms more, takes one command and hands it to the HandlerCMDListener outside the
 * lock. The constructor starts the worker, and stop ends the loop and drops any pending commands.
 */
package com.galvidor.metacorcmdlib.cmd;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CMDExecuteHandler {
    private static String TAG = CMDExecuteHandler.class.getSimpleName();

    private Queue<byte[]> mCMDQueue = new LinkedList<>();

    private Lock mLock = new ReentrantLock();
    private Condition mCondition = mLock.newCondition();
    /**
     * Volatile so the worker sees the flag from stop even on the loop check made outside the lock.
     */
    private volatile boolean mIsLooperQuit = false;
    private Thread mThread;
    private HandlerCMDListener cmdListener;

    protected Runnable mLooperRunnable = new Runnable() {
        @Override
        public void run() {
            while (!mIsLooperQuit) {
                mLock.lock();

                byte[] cmd = null;
                try {

                    while (!mIsLooperQuit && mCMDQueue.isEmpty()) {
                        mCondition.await();
                    }
                    // This extra timed wait spaces consecutive commands by up to 50 ms, and a
                    // signal from executeCMD or stop cuts it short.
                    mCondition.await(50, TimeUnit.MILLISECONDS);

                    if (mCMDQueue.size() > 0) {
                        cmd = mCMDQueue.poll();
                    }
                } catch (InterruptedException e) {
                    // After an interruption, cmd stays null and the loop carries on.
                    e.printStackTrace();
                } finally {
                    mLock.unlock();
                }
                // Called outside the lock so a slow handler doesn't block executeCMD. The listener
                // can receive null after an interrupt, or after stop wakes the worker with an
                // emptied queue.
                if (cmdListener != null) {
                    cmdListener.handleCMD(cmd);
                }
            }
        }
    };


    public CMDExecuteHandler() {
        start();
    }

    public void executeCMD(byte[] cmd) {
        // Commands are dropped after stop until start is called again. A null cmd is not queued
        // but still wakes the worker.
        if (mThread == null) return;
        mLock.lock();
        if (null != cmd) {
            mCMDQueue.add(cmd);
        }
        mCondition.signal();
        mLock.unlock();
    }

    public void start() {
        if (mThread != null) return;
        mIsLooperQuit = false;
        mThread = new Thread(mLooperRunnable);
        mThread.start();
    }

    public void stop() {
        if (mThread == null) return;
        // The flag is set before signalling so the woken worker leaves both loops.
        mIsLooperQuit = true;
        mLock.lock();
        mCondition.signal();
        mCMDQueue.clear();
        mLock.unlock();
        mThread = null;
    }

    public interface HandlerCMDListener {
        void handleCMD(byte[] cmd);
    }

    public HandlerCMDListener setHandlerCMDListener(HandlerCMDListener handlerCMDListener) {
        this.cmdListener = handlerCMDListener;
        return handlerCMDListener;
    }
}
