/*
 * Draws a live ECG trace on a SurfaceView using a background polling thread. Callers push samples
 * through notifyData, which turns them into pixel heights using the display's real dpi and stores
 * them per type in a LinkedHashMap of fixed-length circular buffers. Each change sets mIsDrawing,
 * the thread started in surfaceCreated draws one frame, and draw then clears the flag again. Only
 * the first type inserted into the map is drawn, and once its buffer is full a short blank gap
 * marks the write position. Data changes and drawing are serialized on the view's monitor.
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
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class EcgSurfaceView1 extends SurfaceView implements SurfaceHolder.Callback {
    protected Paint mPaint;
    protected Paint mTextPaint;
    //x 方向 5mm 网格对应的像素宽度
    protected float mXGridWidth;
    //y 方向 5mm 网格对应的像素宽度
    protected float mYGridWidth;
    //    网格颜色
    protected int mGridColor = Color.parseColor("#FF9999");
    //    分割网格颜色
    protected int mSGridColor = Color.parseColor("#CC6699");
    //    网格背景颜色
    protected int mBackgroundColor = Color.WHITE;
    /**
     * Number of samples that fit across the width, (int)(mWidth / xaxis). It stays 0 until
     * onSizeChanged runs, and while it is 0 notifyData keeps only one point per type.
     */
    int maxLines;
    //    控件宽
    protected int mWidth;
    //    控件高
    protected int mHeight;
    protected int mSGridWidth = 10;
    protected Paint mTagPaint;
    protected float scale;
    //是否开启透明模式
    protected boolean isTransparentModeOpen = false;
    private SurfaceHolder mHolder;

    ArrayList<Integer> data = new ArrayList<>();
    /**
     * Keyed by EcgWaveData.type in insertion order; each list holds one y pixel coordinate per
     * sample, with samples spaced xaxis pixels apart horizontally.
     */
    Map<Integer, ArrayList<Float>> maps = new LinkedHashMap<>();
    /**
     * Slot that notifyData overwrites next once a buffer holds maxLines points; it wraps to 0 at
     * maxLines, and drawCanvas places the gap at it.
     */
    int index = 0;
    private Canvas mCanvas;
    float x = 2;
    float y = 1;
    float yaxis;
    int waveSize = 10;
    int waveHeight;
    int waveMargin;
    int waveMargin1;
    int dis = 0;
    protected Paint mPath;
    /**
     * Set by every data or setting change and cleared after each frame in draw, so the loop
     * repaints only when something changed.
     */
    public volatile boolean mIsDrawing = false;
    private volatile boolean mIsDestroyed = false;

    private float xdpi;
    private float ydpi;
    private float xPixelPerMm;
    private float yPixelPerMm;

    private float xSpeed = 25f;
    float xaxis; // 每个采样点在 x 方向的像素宽度
    private float sampleRate = 500f;
    private float enhance = 10;
    private float mv;
    private float range;
    private float zoom=0.00462f;
    public String labelText ="II";

    private Context context;

    public EcgSurfaceView1(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public EcgSurfaceView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public EcgSurfaceView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public EcgSurfaceView1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    public void setSampleRate(float rate) {
        this.sampleRate = rate;
    }

    private void initView() {
        mHolder = getHolder();
        mHolder.addCallback(this);
        mHolder.setFormat(PixelFormat.TRANSLUCENT);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.setKeepScreenOn(true);

        // The context is cast to Activity, so any other context throws here; real metrics give the
        // physical dpi, which lets millimetres map to pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        scale = metrics.density;
        this.xdpi = metrics.xdpi;
        this.ydpi = metrics.ydpi;
        //一英寸为 25.4 毫米
        this.xPixelPerMm = xdpi / 25.4f;
        this.yPixelPerMm = ydpi / 25.4f;
        //获取x y方向 5 毫米网格的像素宽度
        mXGridWidth = 5 * xPixelPerMm;
        mYGridWidth = 5 * yPixelPerMm;


//        初始化画笔
        mPath = new Paint();
        mPath.setColor(Color.parseColor("#0491D8"));//画笔颜色
        mPath.setStrokeWidth(2f);//画笔粗细
        mPath.setStyle(Paint.Style.STROKE);//画笔样式
        mPath.setAntiAlias(true);//设置抗锯齿
        mPath.setDither(true);//设置防抖动
        mPath.setStrokeCap(Paint.Cap.ROUND);//设置画笔样式，糙画笔设置为平滑的画笔
        mPath.setStrokeJoin(Paint.Join.ROUND);
        waveHeight = context.getResources().getDimensionPixelSize(R.dimen.wave_height);
        waveMargin = context.getResources().getDimensionPixelSize(R.dimen.wave_margin);
        waveMargin1 = context.getResources().getDimensionPixelSize(R.dimen.wave_margin1);
        // Millimetres per second divided by samples per second gives millimetres per sample. At 25
        // mm/s, 500 Hz and 10 px/mm that is 0.05 mm, or 0.5 px. A later setSampleRate changes this
        // only when switchXspeed recomputes it.
        xaxis = xSpeed / sampleRate*xPixelPerMm;
        range = yPixelPerMm * enhance * zoom;
        //透明区域宽 2mm
        transparentPoints = (int) (2 * xPixelPerMm / xaxis + 0.5f );
        mPaint = new Paint();
        mPaint.setColor(mGridColor);
        mPaint.setStrokeWidth(2f);
        mTagPaint = new Paint();
        mTagPaint.setColor(Color.parseColor("#0491D8"));
        mTagPaint.setStrokeWidth(2f);

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.parseColor("#0491D8"));
        mTextPaint.setTextSize(20f);
    }


    /**
     * Recomputes sample spacing, buffer length and gap size for a new paper speed, and drops all
     * buffered samples because their count and spacing no longer fit the width.
     */
    public synchronized void switchXspeed(float xSpeed) {
        mIsDrawing = false;
        index = 0;
        maps.clear();
        xaxis = xSpeed / sampleRate*xPixelPerMm;
        maxLines = (int) (mWidth / xaxis);
        transparentPoints = (int) (2 * xPixelPerMm / xaxis + 0.5f );
        mIsDrawing = true;
    }

    /**
     * Samples already stored were scaled with the previous gain, so they are discarded; only
     * samples arriving after this use the new enhance.
     */
    public synchronized void switchEnhance(float enhance) {
        mIsDrawing = false;
        index = 0;
        maps.clear();
        this.enhance = enhance;
        this.range = yPixelPerMm * enhance * zoom;
        mIsDrawing = true;
    }

   @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;
        // For example, 1080 px at 0.5 px per sample gives 2160 samples per sweep.
        maxLines = (int) (mWidth / xaxis);
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        mIsDestroyed = false;
        drawOk = true;
        drawBackWhenCreate();
        // Polls every 50 ms until surfaceDestroyed. Because draw clears mIsDrawing, at most one
        // frame is drawn per poll, and only after a change.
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

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        mIsDestroyed = true;
        drawOk = false;
    }

    private void draw() {
        if (!drawOk) {
            return;
        }
        try {
            mCanvas = mHolder.lockCanvas();
            if (mCanvas != null) {
                drawCanvas(mCanvas);
            }
        } catch (Exception e) {
        } finally {
            // Posts only when a canvas was actually locked and the surface is still valid at this
            // point.
            if (mCanvas != null && mHolder.getSurface().isValid()) {
                mHolder.unlockCanvasAndPost(mCanvas);
            }
            // Cleared even when drawing threw, so the next repaint waits for new data or a setting
            // change.
            mIsDrawing = false;
        }
    }

    /**
     * 开启透明模式时只清空画布，不绘制波形。
     * @param isOpen
     */
    public void setTransparentMode(boolean isOpen) {
        this.isTransparentModeOpen = isOpen;
    }


    //透明模式的点数，2mm
    private int transparentPoints;

    private synchronized void drawCanvas(Canvas canvas) {
        // Fills with fully transparent pixels; the surface format is TRANSLUCENT, so whatever lies
        // behind the view shows through wherever nothing is drawn.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (isTransparentModeOpen) {
            return;
        }
        //清空背景
        drawBack(canvas);

        // Only the first entry in insertion order is drawn, which is the first type notifyData
        // received since the last clear.
        if (maps.size() > 0) {
            Iterator<ArrayList<Float>> iterator = maps.values().iterator();
            // 只绘制第一路波形
            if (iterator.hasNext()) {
                ArrayList<Float> value = iterator.next();
                if (value.size() > 0) {
                    // The trace starts in its own colour; a sweep may have left the pen transparent.
                    mPath.setColor(Color.parseColor("#0491D8"));
                    for (int i = 1; i < value.size(); i++) {
                        // While the buffer is still filling, points are in arrival order and are
                        // drawn plainly. Once it is full, segments ending at i from index -
                        // transparentPoints to index use a transparent pen, which paints nothing
                        // under default blending; with index 100 and 40 gap points, segments 60
                        // through 100 are blank.
                        if (value.size() >= maxLines) {
                            if (i <= index && i >= index - transparentPoints) {
                                mPath.setColor(Color.TRANSPARENT);
                                canvas.drawLine((i - 1) * xaxis, value.get(i - 1), i * xaxis, value.get(i), mPath);
                            } else {
                                mPath.setColor(Color.parseColor("#0491D8"));
                                canvas.drawLine((i - 1) * xaxis, value.get(i - 1), i * xaxis, value.get(i), mPath);
                            }
                        } else {
                            canvas.drawLine((i - 1) * xaxis, value.get(i - 1), i * xaxis, value.get(i), mPath);
                        }

                    }
                }
            }
        }

    }

    boolean drawOk = false;

    /**
     * Drops the buffers, restarts at slot 0 and flags a repaint, which just clears the surface
     * because the map is now empty.
     */
    public synchronized void clearData() {
        mIsDrawing = false;
        index = 0;
        maps.clear();
        mIsDrawing = true;
    }

    /**
     * Wipes the surface once from the calling thread but keeps the buffers, so the old trace
     * returns when notifyData, clearData or a switch method sets mIsDrawing again.
     */
    public void clearWave() {
        mIsDrawing = false;
        drawBackWhenCreate();
    }

    private void drawBackWhenCreate() {
        // lockCanvas may return null; drawBack ignores a null canvas, and nothing is posted in
        // that case.
        mCanvas = mHolder.lockCanvas();
        drawBack(mCanvas);
        if (mCanvas != null) {
            mHolder.unlockCanvasAndPost(mCanvas);
        }
    }


    /**
     * 清空背景
     *
     * @param canvas
     */
    private void drawBack(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    /**
     * canvas 画布
     * location 由上往下排列，在第几个区域
     */
    private void drawTag(Canvas canvas, float w, int location) {
        findLocation(location);
        float offsetHeight = 0;
        if (enhance == 2.5f) {
            offsetHeight = mYGridWidth * 0.5f;
        } else if (enhance == 5f) {
            offsetHeight = mYGridWidth * 1f;
        } else if (enhance == 10) {
            offsetHeight = mYGridWidth * 2;
        } else if (enhance == 20) {
            offsetHeight = mYGridWidth * 4;
        } else if (enhance == 40) {
            offsetHeight = mYGridWidth * 8;
        }

        float top = 10;
//        y坐标计算，basey+offsetHeight
        if (location == 7) {
            top = getBaseLineHeight(location) - waveHeight / 2;
        }

        int left = 20;

        canvas.drawLine(left, top + (offsetHeight), left + (5f), top + (offsetHeight), mTagPaint);
        canvas.drawLine(left + (5f), top + (offsetHeight), left + (5f), top, mTagPaint);
        canvas.drawLine(left + (5f), top, left + (15f), top, mTagPaint);
        canvas.drawLine(left + (15f), top, left + (15f), top + (offsetHeight), mTagPaint);
        canvas.drawLine(left + (15f), top + (offsetHeight), left + (20f), top + (offsetHeight), mTagPaint);
        canvas.drawText(labelText, left + (20f), top + (offsetHeight), mTextPaint);
    }

    /**
     * The result depends only on mHeight and mYGridWidth, not on type. The row count is rounded,
     * halved with integer division and multiplied back, which puts the baseline on a grid line
     * near mid-height: with mHeight 500 and 50 px grids, 10.5 becomes 10, then 5, then 250.
     */
    public float getBaseLineHeight(int type) {
        findLocation(type);
        if (enhance == 2.5f) {
        } else if (enhance == 5f) {
        } else if (enhance ==10) {
        } else if (enhance == 20) {
        } else if (enhance == 40) {
        }

        float gridCount = mHeight / mYGridWidth+0.5f;
        return (((int) gridCount) / 2) * mYGridWidth;
    }

    /**
     * Returns the insertion position of location among the map's keys, or the key count when it is
     * absent.
     */
    private int findLocation(int location) {
        int i = 0;
        for (Integer integer : maps.keySet()) {
            if (integer == location) {
                return i;
            }
            i++;
        }
        return i;
    }


    /**
     * Every type in one batch starts writing at the same slot: whenever the type changes, index
     * goes back to its value on entry, so samples of different types line up by position. A type
     * that reappears later in the batch restarts at that slot as well.
     */
    public synchronized void notifyData(ArrayList<EcgWaveData> ecgWaveDataList) {
        waveSize = ecgWaveDataList.size();
        int oldType = -1;
        int newType = -1;
        int oldIndex = index;
        for (EcgWaveData d : ecgWaveDataList) {
            if (oldType == -1) {
                oldType = d.type;
            }
            newType = d.type;
            // Scaled by pixels per millimetre, enhance and zoom, then negated because canvas y
            // grows downward, so positive samples rise above the baseline.
            float value = d.value * yPixelPerMm * enhance * zoom;
            value = -value;
            if (oldType != newType) {
                oldType = newType;
                index = oldIndex;
            }
            if (maps.get(newType) == null) {
                ArrayList<Float> arrayList = new ArrayList<>();
                arrayList.add(getBaseLineHeight(newType) + value);
                maps.put(newType, arrayList);
            } else {
                ArrayList<Float> arrayList = maps.get(newType);
                // A full buffer is overwritten in place at index, which makes the list circular; a
                // shorter one is appended to.
                if (arrayList.size() >= maxLines) {
                    arrayList.remove(index);
                    arrayList.add(index, getBaseLineHeight(newType) + value);
                } else {
                    arrayList.add(getBaseLineHeight(newType) + value);
                }
            }


            index++;
            // Wraps so writing restarts at the left edge after maxLines samples.
            if (index >= maxLines) {
                index = 0;
            }
        }
        // Flags the polling thread to draw one frame with the new data.
        mIsDrawing = true;
    }
}
