/*
 * Paints a scrolling ECG trace on a SurfaceView over a millimetre grid sized from the screen's
 * real DPI. Callers push samples through notifyData, which turns each value into a y pixel and
 * writes it into a per-type list used as a ring buffer once a screen-width of points is stored. A
 * background thread started in surfaceCreated polls every 50 ms and paints one frame whenever
 * mIsDrawing is set; each draw clears the flag, so a new frame appears only after new data or a
 * setting change. Synchronized methods share one lock with drawCanvas, so data and scale changes
 * never interleave with painting.
 */
package com.brabenia.ecg.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.brabenia.ecg.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class EcgSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    protected int mGridColor = Color.parseColor("#FF9999");
    protected int mBackgroundColor = Color.WHITE;
    protected int mSGridColor = Color.parseColor("#CC6699"); // small Grid color
    /**
     * Declared but not read by the drawing code.
     */
    protected int mSGridWidth = 10; // small Grid width
    protected int mHeight;
    protected int mWidth;
    protected float mXGridWidth;
    protected float mYGridWidth;
    protected float scale; // 手机相对于标准分辨率的缩放比例

    protected Paint mPaint; // SmallGrid and BigGrid Pen
    protected Paint mPath; // Point Pen
    protected Paint mTagPaint;
    protected Paint mTextPaint;


    private SurfaceHolder mHolder;
    private Canvas mCanvas;
    private float xdpi;
    private float ydpi;
    protected boolean isTransparentModeOpen = false;

    /**
     * Derived from the real xdpi; for example, 254 dpi gives 254 / 25.4 = 10 px per mm.
     */
    private float xPixelPerMm; // 每毫米的像素点
    private float yPixelPerMm; // 每毫米的像素点

    private float range; // 放大倍数，针对每个点的offset
    /**
     * Keyed by wave type in insertion order; each list holds y pixel positions, one per sample, at
     * most maxLines once the screen has filled.
     */
    ArrayList<Integer> data = new ArrayList<>();
    Map<Integer, ArrayList<Float>> maps = new LinkedHashMap<>();
    /**
     * Shared write cursor for the ring buffers; it wraps to 0 at maxLines.
     */
    int index = 0;
    float x = 2f;
    float y = 1f;
    int waveSize = 10;
    int waveMargin;
    int waveMargin1;
    int waveHeight;
    /**
     * Set by data and setting changes and cleared after each frame, so the render thread paints
     * only when something new has arrived.
     */
    public volatile boolean mIsDrawing = false;
    private volatile boolean mIsDestroyed = false;
    private float mv;
    int dis = 0;


    private Context context;

    public EcgSurfaceView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public EcgSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public EcgSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public EcgSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    /**
     * Number of samples that fit across the view width; stays 0 until onSizeChanged runs.
     */
    int maxLines;

    /**
     * Only changes xaxis when switchXspeed next runs, because xaxis is computed from sampleRate
     * there and in initView.
     */
    public void setSampleRate(float sampleRate) {
        this.sampleRate = sampleRate;
    }

    private float xSpeed = 25;
    private float sampleRate = 500; // 采样率
    private float enhance = 10f;
    private float zoom = 0.00462f; // 缩放因子
    float xaxis; // 相邻采样点的x间距
    float yaxis;
    /**
     * Width, in samples, of the blank gap drawn at the write cursor, about 2 mm of screen.
     */
    private int transparentPoints;
    public String labelText = "II";

    /**
     * The context must be an Activity, since display metrics are read through its window manager.
     */
    private void initView() {
        mHolder = this.getHolder();
        mHolder.addCallback(this);
        // A translucent surface format lets transparent mode show whatever lies behind the view.
        mHolder.setFormat(PixelFormat.TRANSLUCENT); // 设置背景透明
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        scale = dm.density;
        xdpi = dm.xdpi;
        ydpi = dm.ydpi;
        xPixelPerMm = xdpi / 25.4f;
        yPixelPerMm = ydpi / 25.4f;
        mXGridWidth = xPixelPerMm * 5;
        mYGridWidth = yPixelPerMm * 5;

        mPath = new Paint();
        mPath.setColor(Color.parseColor("#565756"));
        mPath.setStrokeWidth(2);
        mPath.setStyle(Paint.Style.STROKE);
        mPath.setAntiAlias(true);
        mPath.setDither(true);
        mPath.setStrokeCap(Paint.Cap.ROUND); // 线帽为圆形
        mPath.setStrokeJoin(Paint.Join.ROUND); // 绘制直线分界处更平滑
        waveHeight = context.getResources().getDimensionPixelSize(R.dimen.wave_height);
        waveMargin = context.getResources().getDimensionPixelSize(R.dimen.wave_margin);
        waveMargin1 = context.getResources().getDimensionPixelSize(R.dimen.wave_margin1);

        // Horizontal pixels per sample: 25 mm/s ÷ 500 Hz × 10 px/mm = 0.5 px.
        xaxis = xSpeed / sampleRate * xPixelPerMm;
        // Pixels per unit of sample value: 10 px/mm × 10 × 0.00462 = 0.462 px.
        range = yPixelPerMm * enhance * zoom;
        // Samples in 2 mm, rounded: 10 × 2 / 0.5 + 0.5 → 40.
        transparentPoints = (int) (xPixelPerMm * 2 / xaxis + 0.5f);


        mPaint = new Paint();
        mPaint.setColor(mGridColor);
        mPaint.setStrokeWidth(2);

        mTagPaint = new Paint();
        mTagPaint.setColor(Color.parseColor("#565756"));
        mTagPaint.setStrokeWidth(2);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.parseColor("#565756"));
        mTextPaint.setTextSize(20);

    }

    /**
     * Clears every trace because stored points were laid out with the old spacing; xaxis, maxLines
     * and the gap are all recomputed from the argument.
     */
    public synchronized void switchXspeed(float xSpeed) {
        mIsDrawing = false;
        index = 0;
        maps.clear();
        xaxis = xSpeed / sampleRate * xPixelPerMm;
        maxLines = (int) (mWidth / xaxis);
        transparentPoints = (int) (xPixelPerMm * 2 / xaxis + 0.5f);
        mIsDrawing = true;
    }

    /**
     * Clears traces because stored y positions were scaled with the old gain.
     */
    public synchronized void switchEnhance(float enhance) {
        mIsDrawing = false;
        index = 0;
        maps.clear();
        this.enhance = enhance;
        range = yPixelPerMm * enhance * zoom;
        mIsDrawing = true;
    }

    @Override
    protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        mWidth = xNew;
        mHeight = yNew;
        // Until this runs mWidth is 0, so maxLines is 0 and notifyData would overwrite from the
        // first sample.
        maxLines = (int) (mWidth / xaxis);
        super.onSizeChanged(xNew, yNew, xOld, yOld);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mIsDestroyed = false;
        drawOk = true;
        drawBackWhenCreate();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!mIsDestroyed) {
                    if (mIsDrawing) {
                        draw();
                    }
                    SystemClock.sleep(50);
                }
            }
        }).start();
    }

    boolean drawOk = false;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mIsDestroyed = true;
        drawOk = false;
    }

    private void draw() {
        if (drawOk) {
            try {
                // lockCanvas may return null when the surface is not ready; the frame is then
                // skipped.
                mCanvas = mHolder.lockCanvas();
                if (mCanvas != null) {
                    drawCanvas(mCanvas);
                }
            } catch (Exception ex) {

            } finally {
                // Posting is skipped if the surface became invalid while drawing.
                if (mCanvas != null && mHolder.getSurface().isValid()) {
                    mHolder.unlockCanvasAndPost(mCanvas);
                }
                // Clearing the flag here makes each data update produce one frame instead of
                // continuous redraws.
                mIsDrawing = false;
            }
        }
    }

    public void setTransparentMode(boolean isTransparent) {
        this.isTransparentModeOpen = isTransparent;
    }

    private synchronized void drawCanvas(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);// 清屏
        // In transparent mode the surface stays cleared, so no grid or trace is drawn.
        if (isTransparentModeOpen) return;
        drawBack(canvas);
        if (maps.size() > 0) {
            // 只绘制第一条波形
            for (ArrayList<Float> list : maps.values()) {
                if (list.size() > 0) {
                    // The trace starts in its own colour; a sweep may have left the pen transparent.
                    mPath.setColor(Color.parseColor("#565756"));
                    for (int i = 1; i < list.size(); i++) {
                        // Once the buffer is full, writes replace points at index, so the gap just
                        // behind and at the cursor separates new data from old.
                        if (list.size() >= maxLines) {
                            // Segments ending between index − transparentPoints and index, e.g. 60
                            // to 100 with index 100 and a 40-sample gap, are drawn transparent,
                            // leaving only the grid there.
                            if (i <= index && i >= index - transparentPoints) {
                                mPath.setColor(Color.TRANSPARENT);
                                canvas.drawLine((i - 1) * xaxis, list.get(i - 1), i * xaxis, list.get(i), mPath);
                            } else {
                                mPath.setColor(Color.parseColor("#565756"));
                                canvas.drawLine((i - 1) * xaxis, list.get(i - 1), i * xaxis, list.get(i), mPath);
                            }
                        } else {
                            // Until the screen fills, the trace grows from left to right.
                            canvas.drawLine((i - 1) * xaxis, list.get(i - 1), i * xaxis, list.get(i), mPath);
                        }
                    }
                }
                // Stops after the first type in insertion order, so only the earliest received
                // wave is shown.
                break;
            }
        }
    }

    public synchronized void clearData() {
        mIsDrawing = false;
        index = 0;
        maps.clear();
        mIsDrawing = true;
    }

    /**
     * Paints just the grid and stops redraws; stored points are kept and reappear at the next data
     * update.
     */
    public void clearWave() {
        mIsDrawing = false;
        drawBackWhenCreate();
    }

    private void drawBackWhenCreate() {
        mCanvas = mHolder.lockCanvas();
        drawBack(mCanvas);
        if (mCanvas != null) {
            mHolder.unlockCanvasAndPost(mCanvas);
        }
    }

    private void drawBack(Canvas canvas) {
        if (canvas == null) return;
        canvas.drawColor(mBackgroundColor);
        // Major cells are 5 mm; the count is rounded to the nearest whole cell.
        int maxXGridNum = (int) (mWidth / mXGridWidth + 0.5f); //竖线的数量
        int maxYGridNum = (int) (mHeight / mYGridWidth + 0.5f); //横线的数量
        for (int i = 0; i < maxXGridNum + 1; i++) {
            if (i != 0) {
                mPaint.setColor(Color.parseColor("#F7F7F7"));
                for (int j = 1; j <= 4; j++) {
                    // Four light minor lines at 1 to 4 mm before each major line split every cell
                    // into 1 mm squares.
                    canvas.drawLine(i * mXGridWidth - j / 5.f * mXGridWidth, 0, i * mXGridWidth - j / 5.f * mXGridWidth, mHeight, mPaint);
                }
            }
        }
        for (int i = 0; i < maxYGridNum + 1; i++) {
            if (i != 0) {
                mPaint.setColor(Color.parseColor("#F7F7F7"));
                for (int j = 1; j <= 4; j++) {
                    canvas.drawLine(0, i * mYGridWidth - j / 5.f * mYGridWidth, mWidth, i * mYGridWidth - j / 5.f * mYGridWidth, mPaint);
                }
            }
            // Major horizontal lines are drawn after the minor ones of each row so they sit on
            // top.
            mPaint.setColor(mGridColor);
            canvas.drawLine(0, i * mYGridWidth, mWidth, i * mYGridWidth, mPaint);
        }
        mPaint.setColor(mGridColor);
        // Major vertical lines come last so the minor horizontal lines do not cover them.
        for (int i = 0; i < maxXGridNum + 1; i++) {
            canvas.drawLine(i * mXGridWidth, 0, i * mXGridWidth, mHeight, mPaint);
        }
    }

    private void drawTag(Canvas canvas, float x, int id) {
        findLocation(id);
        float offsetHeight = 0;
        // The tag's step height is half a 5 mm cell per 2.5 units of gain; other gains leave it
        // flat.
        if (enhance == 2.5f) {
            offsetHeight = mYGridWidth * 0.5f;
        } else if (enhance == 5f) {
            offsetHeight = mYGridWidth * 1;
        } else if (enhance == 10f) {
            offsetHeight = mYGridWidth * 2;
        } else if (enhance == 20F) {
            offsetHeight = mYGridWidth * 4;
        } else if (enhance == 40f) {
            offsetHeight = mYGridWidth * 8;
        }

        float y2 = 10f;
        if (id == 7) {
            y2 = (getBaseLineHeight(id) - waveHeight / 2);
        }
        float y = y2 + offsetHeight;

        // Draws a rectangular pulse from x 20 to 40 between y and y2, then the lead label at its
        // right end.
        canvas.drawLine(20, y, 25, y, mTagPaint);
        canvas.drawLine(25, y, 25, y2, mTagPaint);
        canvas.drawLine(25, y2, 35, y2, mTagPaint);
        canvas.drawLine(35, y2, 35, y, mTagPaint);
        canvas.drawLine(35, y, 40, y, mTagPaint);
        canvas.drawText(labelText, 40, y, mTextPaint);

    }

    /**
     * Rounds the major cell count, halves it with integer division and returns that grid line,
     * e.g. 9 cells of 50 px give 4 × 50 = 200 px.
     */
    public float getBaseLineHeight(int id) {
        findLocation(id);
        int numOfXGrid = (int) (mHeight / mYGridWidth + 0.5f);
        return ((numOfXGrid) / 2 * mYGridWidth);
    }

    /**
     * Returns the type's position in insertion order, or the map size if it is absent.
     */
    private int findLocation(int channelNum) {
        int location = 0;
        for (Integer key : maps.keySet()) {
            if (key == channelNum) {
                return location;
            }
            location++;
        }
        return location;
    }

    /**
     * Every type in one batch starts writing at the batch's first cursor, so samples of different
     * types with the same position align in x.
     */
    public synchronized void notifyData(ArrayList<EcgWaveData> ecgWaveDataList) {
        waveSize = ecgWaveDataList.size();
        int currentIndex = index;
        int lastType = -1;
        for (EcgWaveData ecgWaveData : ecgWaveDataList) {
            if (lastType == -1) {
                lastType = ecgWaveData.type;
            }
            int type = ecgWaveData.type;
            // Negated because canvas y grows downward, so positive values draw above the baseline.
            float offsetYAxis = -(ecgWaveData.value * yPixelPerMm * enhance * zoom);
            if (lastType != type) {
                // 切换到另一条波形时，从本批数据的起始位置重新写入
                index = currentIndex;
                lastType = type;
            }
            if (maps.get(type) == null) {// 新增一条波形
                ArrayList<Float> list = new ArrayList<>();
                // A new type starts with one point at the baseline plus this sample's offset.
                list.add(getBaseLineHeight(type) + offsetYAxis);
                maps.put(type, list);
            } else {
                ArrayList<Float> list = maps.get(type);
                // 列表已满一屏时覆盖index位置上的点
                if (list.size() >= maxLines) {
                    // Replaces the stale point at the cursor in place, keeping the list at
                    // maxLines points.
                    list.remove(index);
                    list.add(index, getBaseLineHeight(type) + offsetYAxis);// 动态波形的关键，替换掉即将新增一个点的位置
                } else {
                    list.add(getBaseLineHeight(type) + offsetYAxis);
                }
            }
            index++;
            // Wrap to the left edge once a full screen width has been written.
            if (index >= maxLines) {
                index = 0;
            }
        }
        mIsDrawing = true;
    }
}
