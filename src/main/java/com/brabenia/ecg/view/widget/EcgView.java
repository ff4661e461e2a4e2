/*
 * Draws a scrolling ECG trace on a SurfaceView at a paper speed of 25 mm/s. Packets passed to
 * setEcgWave go into a blocking queue, and a drawing thread started in surfaceCreated waits on a
 * lock condition until that queue has data. drawData then moves packet bytes into a 1000-byte ring
 * buffer and turns each byte pair into one sample. Each pass of run draws one small cell of
 * samples into an off-screen bitmap at the cursor, copies only that strip to the surface, and
 * moves the cursor right. At the right edge the cursor wraps to the left and the bitmap is wiped;
 * surfaceDestroyed stops the loop.
 */
package com.brabenia.ecg.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.galvidor.metacorcmdlib.bean.WaveDataModel;
import com.galvidor.metacorcmdlib.utils.HexUtils;

import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class EcgView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    public static String TAG = "EcgView";
    private static int sampleRate = 500;//采样率, 每秒500个数据点
    public float dpi;// 每inch尺寸的像素点数
    private float baseLine;//基线
    private float mediumSpaces;// 一个中格对应的像素数量
    private float smallSpaces;// 一个小格对应的像素数量
    private float secondPerScreen; //一屏对应的时间(s)
    private float stepX;// 平移步长
    private float stepY;
    private boolean isDownSample;//是否需要降采样 当像素点超级多的时候，就需要降采样，否则一个像素对应多个数据点
    private float dataPerSmallCell;// 一个小格对应的数据数量/点数
    float sPixelPerDot;//一个数据点对应的像素数量
    private SurfaceHolder mSurfaceHolder;
    private Context mContext;
    /**
     * mBitmap holds the trace drawn so far; mBackBitmap is the blank background copied over
     * mBitmap to erase it when the trace wraps.
     */
    private Bitmap mBitmap;
    private Bitmap mBackBitmap;
    /**
     * End point of the last drawn segment; the next path starts here so that segments join.
     * drawWave sets mTempX to 0 to make the next segment start a fresh sweep.
     */
    private float mTempX;
    private float mTempY;
    /**
     * How far the cursor moves each frame: one small cell, which matches the width of the points
     * one drawWave call lays out.
     */
    private float mXStep;
    private Thread mThread;
    private int mViewHeight = 0;
    private int mViewWidth = 0;
    /**
     * mLock and mCondition let the drawing thread sleep until setEcgWave signals that a packet has
     * arrived.
     */
    private Lock mLock = new ReentrantLock();
    private Condition mCondition;
    private Paint mPaint;
    private float mCursor;// 绘图游标位置
    private float refreshRate;// 刷新率(Hz)
    private long timeDiff;// 刷新时间差(毫秒)
    /**
     * Written by the surface callbacks on the UI thread and read by the drawing thread, so it is
     * volatile.
     */
    private volatile boolean isRun;
    private float chartSpeed = 25;//走纸速度(毫米每秒)
    private ArrayBlockingQueue<WaveDataModel> waveDataModelQueue;


    /**
     * Ring buffer of raw sample bytes. One slot is kept empty so that full (rear one behind front)
     * and empty (rear equal to front) can be told apart, which leaves room for 1000 bytes.
     */
    private byte[] data = new byte[1001];
    private int front = 0;//队列头
    private int rear = 0;// 队列尾
    private int loopSize = 1000;//循环队列的容量
    private boolean isFirstRound = true;//是否是存满一遍

    /**
     * Does nothing until surfaceCreated has built the queue and started the thread, and again
     * after surfaceDestroyed. Once 500 packets are waiting, offer drops the new one.
     */
    public void setEcgWave(WaveDataModel waveDataModel) {
//        将数据放入线程
        if (waveDataModelQueue == null) return;
        Log.d(TAG, "mEcgWaveQueueSize: " + waveDataModelQueue.size());
        if (mThread == null) return;
        // Condition.signal may only be called while holding mLock, so the offer and the signal
        // both happen under the lock.
        mLock.lock();
        if (data != null) {
            waveDataModelQueue.offer(waveDataModel);
        }
        mCondition.signal();
        mLock.unlock();
    }

    public EcgView(Context context) {
        this(context, null);
    }

    public EcgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EcgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mCondition = mLock.newCondition();

        mPaint = new Paint();
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
    }

    /**
     * Needs mViewWidth and mViewHeight to be set first. With dpi 320 a millimetre (small cell) is
     * 320/25.4 ≈ 12.6 px and a medium cell is 63 px. At 5 medium cells per second a 1080 px screen
     * holds 1080/315 ≈ 3.43 s. Each sample then takes 315/500 = 0.63 px, and a small cell holds
     * 12.6/0.63 = 20 samples. That count of 500/25 = 20 does not depend on dpi.
     */
    private void init() {
        // 计算波形移动相关参数，基线置于屏幕中间
        float deviceDensity = mContext.getResources().getDisplayMetrics().density;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Above density 1.5 the physical horizontal dpi is used; otherwise the density bucket's
        // dpi is used.
        if (deviceDensity > 1.5) {
            dpi = dm.xdpi;// 每inch尺寸的像素点数
        } else {
            dpi = dm.densityDpi;//以每英寸包含的像素点来表示dpi density是dpi/160
        }
        smallSpaces = (dpi / 25.4f);// 一个小格对应的像素数量
        mediumSpaces = (dpi / 25.4f * 5);// 一个中格对应的像素数量
        Log.d(TAG, "smallSpaces:" + smallSpaces + "     mediumSpaces:" + mediumSpaces);
        secondPerScreen = dm.widthPixels / (mediumSpaces * 5);//一屏对应的时间(s)
        Log.d(TAG, "dm.widthPixels:" + dm.widthPixels + "        secondPerScreen:" + secondPerScreen);
        float sPixelPerSmallCell = dm.widthPixels / (secondPerScreen * 5 * 5);//一个小格对应的像素数量
        sPixelPerDot = (dm.widthPixels / (secondPerScreen * sampleRate));//一个数据点对应的像素数量
        dataPerSmallCell = sPixelPerSmallCell / sPixelPerDot;// 一个小格对应的数据数量/点数
        Log.d(TAG, "sPixelPerSmallCell" + sPixelPerSmallCell + "        sDotsPerPixel:" + sPixelPerDot + "        dataPerSmallCell:" + dataPerSmallCell);

        Log.d(TAG, "sPixelPerDot:" + sPixelPerDot);
        // 走纸速度因子
        stepX = smallSpaces * (chartSpeed / sampleRate);
        stepY = mediumSpaces;// 记录中格对应的像素点数
        // With 20 samples per cell the step is smallSpaces/20, which is below one pixel when dpi
        // is under about 508. For dpi 320 the step is 0.63 px, so 16 points 0.79 px apart are used
        // instead.
        if (stepX < 1f) {
            // drawWave then spreads the 16 down-sampled points over one small cell.
            stepX = smallSpaces / 16f;
            isDownSample = true;
        }
        Log.d(TAG, "stepX:" + stepX + "     stepY:" + stepY);
        // 动画参数

        mCursor = 0;


        refreshRate = 50;
        timeDiff = (long) (1000 / refreshRate);

        baseLine = mViewHeight / 2;// 基线所处的竖直方向位置
        mXStep = smallSpaces;
        mTempX = mediumSpaces;
        mTempY = baseLine;
        // The background must exist before createWaveBitmap runs, because that method copies it
        // into the wave bitmap.
        mBackBitmap = createBackgroundBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_4444);
        mBitmap = createWaveBitmap(mViewWidth, mViewHeight, Bitmap.Config.ARGB_4444);
        waveDataModelQueue = new ArrayBlockingQueue<>(500);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The size is read here because init builds bitmaps of this size and places the baseline
        // at half the height.
        mViewWidth = getWidth();
        mViewHeight = getHeight();
        init();
        isRun = true;
        mThread = new Thread(this);
        mThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The flag is cleared before the interrupt so that the waiting loop in run sees it and
        // exits.
        isRun = false;
        if (mThread != null) {
            close();
            mThread.interrupt();
            mThread = null;
        }
    }

    protected void close() {
        isRun = false;
    }

    @Override
    public void run() {
        initBackground();
        while (isRun) {
            mLock.lock();
            // An interrupt is logged; the wait then ends if surfaceDestroyed has stopped the loop.
            while (isRun && waveDataModelQueue.isEmpty()) {
                try {
                    mCondition.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            mLock.unlock();
            if (!isRun) break;

            // Holds the start time of this frame.
            timeDiff = System.currentTimeMillis();
            drawWave();
            // The dirty strip reaches from the cursor to one small cell past the next step, so the
            // end of the path and the join with the next segment are both included.
            int _left = (int) (mCursor);
            int _top = 0;
            int _right = (int) (mCursor + mXStep + smallSpaces);
            int _bottom = mViewHeight;
            Log.d(TAG, "_Canvas draw _left:" + _left + "     _top:" + _top + "       _right:" + _right + "     _bottom:" + _bottom);
            mCursor += mXStep;
            // Wraps once the next cell would pass the right edge. drawWave has already set mTempX
            // to 0 by then, so the bitmap is wiped on the next frame.
            if ((mCursor + mXStep) > mViewWidth) {
                mCursor = 0;
            }
            synchronized (mSurfaceHolder) {
                // Two extra pixels on each side cover the 2 px stroke and anti-aliasing at the
                // strip's edges.
                _left -= 2;
                _right += 2;
                Rect rectCanvas = new Rect(_left, _top, _right, _bottom);
                Canvas _Canvas = mSurfaceHolder.lockCanvas(rectCanvas);
                if (_Canvas != null) {
                    try {
                        // Only the dirty rectangle is copied from mBitmap. The 30 ms sleep while
                        // the canvas is locked paces the frames.
                        _Canvas.drawBitmap(mBitmap, rectCanvas, rectCanvas, mPaint);
                        Thread.sleep(30);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (_Canvas != null) {
                            mSurfaceHolder.unlockCanvasAndPost(_Canvas);
                        }
                    }
                }
            }
            postInvalidate();
        }
    }

    /**
     * Reads one small cell of samples, down-sampling them to 16 if init chose that, and lays them
     * out from mCursor at stepX spacing. It then draws them into mBitmap as one path that begins
     * at the previous segment's end.
     */
    private void drawWave() {
        float[] rawData = new float[((int) dataPerSmallCell)];
        for (int j = 0; j <= dataPerSmallCell - 1; j++) {
            rawData[j] = -drawData();
        }
        if (isDownSample) {
            rawData = downSample(rawData);
        }

        float x1 = 0, y1 = 0, x2 = 0, y2 = 0;
        float[] tempXValue = new float[rawData.length];
        float[] tempYValue = new float[rawData.length];
        float x = 0;
        for (int i = 0; i < rawData.length; i++) {
            tempXValue[i] = (int) (mCursor + x);
            // rawData holds negated samples, so negating again places each point at baseLine plus
            // the sample value.
            tempYValue[i] = baseLine + (-rawData[i]);
            if (i == rawData.length - 1) {
                x2 = tempXValue[i];
                y2 = tempYValue[i];
            }
            x += stepX;
        }
        Log.d(TAG, "x" + Arrays.toString(tempXValue));
        Log.d(TAG, "y" + Arrays.toString(tempYValue));
        x1 = mTempX;
        y1 = mTempY;
        Path p = new Path();
        p.moveTo(x1, y1);
        for (int i = 0; i < tempXValue.length; i++) {
            p.lineTo(tempXValue[i], tempYValue[i]);
        }
        Canvas canvas = new Canvas(mBitmap);
        // 判断是否为平移结束后的第一张图，若是，则重新绘制背景
        if (x1 == 0f) {
            canvas.drawBitmap(mBackBitmap, getMatrix(), null);
        }
        mPaint.setStrokeWidth(2f);
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setPathEffect(new CornerPathEffect(0f));
        canvas.drawPath(p, mPaint);
        // The end point is kept as the next start unless the next cell would reach the right edge.
        // In that case mTempX becomes 0, and the next call clears the bitmap and starts a new
        // sweep.
        if (x2 + mXStep < mViewWidth - stepX) {
            mTempX = x2;
        } else {
            mTempX = 0f;
        }
        Log.d(TAG, "mTempX:" + mTempX + "  mTempY;" + mTempY);
        mTempY = y2;
    }

    /**
     * Returns one sample per call, taking two bytes at a time from the ring buffer.
     */
    public float drawData() {
        //缓冲区大小不足时，补充数据
        if (getSize() < 2) {
            byte[] temp = new byte[0];
            try {
                // Waits up to one second for a packet. Bytes that do not fit in the ring buffer
                // are dropped by enqueue.
                WaveDataModel waveDataModel = waveDataModelQueue.poll(1000, TimeUnit.MILLISECONDS);
                if (waveDataModel != null) {
                    temp = waveDataModel.getContentArr();
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < temp.length; i++) {
                enqueue(temp[i]);
            }
        }
        // If there are still fewer than two bytes after the refill, 0 is returned and the trace
        // stays on the baseline.
        if (getSize() > 1) {
            // The two bytes are combined by HexUtils.byteArrToIntLE, and subtracting 32768 shifts
            // the midpoint value to 0.
            return HexUtils.byteArrToIntLE(new byte[]{
                    dequeue(), dequeue()
            }) - 32768.0F;
        }
        return 0;
    }

    /**
     * Works across the wrap point. For example, rear 3 and front 998 give (3 + 1001 − 998) % 1001
     * = 6 bytes.
     */
    public int getSize() {
        return (rear + data.length - front) % data.length;
    }

    public boolean isFull() {
        return (rear + 1) % data.length == front;
    }

    /**
     * Does not check for an empty buffer; drawData checks getSize first.
     */
    public synchronized byte dequeue() {
        byte temp = data[front];
        front = (front + 1) % data.length;
        return temp;
    }

    public synchronized boolean enqueue(byte data) {
        if (isFull()) {
            //                "队列满，入队失败"
            return false;
        } else {
            this.data[rear] = data;
            rear = (rear + 1) % this.data.length;
            if (isFirstRound && rear == loopSize + 1) {
                isFirstRound = false;
            }
            return true;
        }
    }

    /**
     * 创建Bitmap
     *
     * @param width  创建的视图层宽度
     * @param height 创建的视图层高度
     */
    private Bitmap createWaveBitmap(int width, int height, Bitmap.Config config) {
        Log.d(TAG, "createWaveBitmap");
        Bitmap wave = Bitmap.createBitmap(width, height, config);
        Canvas waveCanvas = new Canvas(wave);
        // The wave bitmap starts as a copy of the blank background.
        waveCanvas.drawBitmap(mBackBitmap, getMatrix(), mPaint);
        return wave;
    }

    private Bitmap createBackgroundBitmap(int width, int height, Bitmap.Config config) {
        Log.d(TAG, "createBackgroundBitmap");
        Bitmap background = Bitmap.createBitmap(width, height, config);
        Canvas backCanvas = new Canvas(background);
        // 背景颜色
        drawBackgroundColor(backCanvas, Color.parseColor("#ffffff"));
        return background;
    }

    /**
     * 此图层只用来绘制背景色
     */
    private void drawBackgroundColor(Canvas canvas, int color) {
        mPaint.setColor(color);
        canvas.drawPaint(mPaint);
    }

    /**
     * Paints the whole surface once before the loop starts, because each frame after this locks
     * only a narrow strip.
     */
    private void initBackground() {
        Log.d(TAG, "initBackground");
        synchronized (mSurfaceHolder) {
            Canvas _Canvas = null;
            try {
                _Canvas = mSurfaceHolder.lockCanvas();
                if (_Canvas != null) {
                    _Canvas.drawColor(Color.WHITE);
                    _Canvas.drawBitmap(mBackBitmap, getMatrix(), null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (_Canvas != null) {
                    mSurfaceHolder.unlockCanvasAndPost(_Canvas);
                }
            }
        }
    }

    /**
     * Reduces the input to 16 values while keeping extremes. Any window that contains the overall
     * maximum gets that maximum, any that contains the minimum gets the minimum, and the rest get
     * their average, so sharp peaks survive. Every window must be non-empty, which needs at least
     * 16 input values; drawWave passes about 20.
     */
    public float[] downSample(float[] rawData) {
        int targetLength = 16;
        double[] original = new double[rawData.length];
        Log.d(TAG, "rawdata " + rawData.length + Arrays.toString(rawData));
        for (int i = 0; i < rawData.length; i++) {
            original[i] = rawData[i];
        }
        double max = Arrays.stream(original).max().getAsDouble();
        double min = Arrays.stream(original).min().getAsDouble();
        double[] sampled = new double[targetLength];
        double factor = original.length / (double) targetLength;
        for (int i = 0; i < targetLength; i++) {
            // With 20 inputs the factor is 1.25, which gives windows [0,1), [1,3), [3,4) and so
            // on. Each window holds one or two samples, and together they cover every sample once.
            int start = (int) Math.round(i * factor);
            int end = (int) Math.round((i + 1) * factor);
            if (Arrays.stream(original, start, end).anyMatch(x -> x == max)) {
                sampled[i] = max;
            } else if (Arrays.stream(original, start, end).anyMatch(x -> x == min)) {
                sampled[i] = min;
            } else {
                sampled[i] = Arrays.stream(original, start, end).average().getAsDouble();
            }
        }
        Log.d(TAG, "downSample " + targetLength + Arrays.toString(sampled));
        // 将double[]转换回float[]
        float[] result = new float[targetLength];
        for (int i = 0; i < targetLength; i++) {
            result[i] = (float) sampled[i];
        }
        return result;
    }
}
