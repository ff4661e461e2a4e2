/*
 * Shows one report as a PDF that is downloaded once and then kept in the app's external Downloads
 * folder, under a name built from the member id and the "id" extra of the launching intent. When
 * the device is online, a background thread first opens the "url" extra to read a length header.
 * It then either loads the stored file or downloads it with OkGo, showing percent progress while
 * it arrives. The share icon stays invisible until a PDF has been handed to the viewer, and
 * tapping it passes that same file to FileUtils2.shareSingle. Offline, only a toast is shown.
 */
package com.brabenia.ecg.view.device;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.githang.statusbar.StatusBarCompat;
import com.github.barteksc.pdfviewer.PDFView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.brabenia.ecg.MyApplication;
import com.brabenia.ecg.R;
import com.brabenia.ecg.UserMrg;
import com.brabenia.ecg.base.BaseActivity;
import com.brabenia.ecg.base.util.Connectivities;
import com.brabenia.ecg.base.util.FileUtils2;
import com.brabenia.ecg.base.util.LogUtil;
import com.brabenia.ecg.base.util.OnSmartClickListener;
import com.brabenia.ecg.view.widget.ToastTheme;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Response;

public class ReportDetailActivity extends BaseActivity {

    private ImageView ivLeft;
    private WebView webView;
    private PDFView pdfView;

    private ImageView iv1;
    private String url;
    /**
     * Page the viewer opens on; 0 is the first page, and nothing here changes it.
     */
    Integer pageNumber = 0;
    String pdfFileName;
    private ProgressBar progressbar;

    private NumberProgressBar numberProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true);
        setContentView(R.layout.activity_holter_report_detail3);

        initView();
    }

    /**
     * -1 means no length header was read. It is written on the worker thread and read, or replaced
     * by the download's own total, on the UI thread.
     */
    long fileLength = -1;

    /**
     * Needs the "url" and "id" extras. The id becomes part of the file name, so two opens with the
     * same member and id share one stored file.
     */
    private void initView() {
        String url = getIntent().getStringExtra("url");
        String id = getIntent().getStringExtra("id");
        LogUtil.d("pdf", "initView: " + url);

        pdfView = findViewById(R.id.pdf);
        iv1 = findViewById(R.id.iv1);
        iv1.setVisibility(View.INVISIBLE);
        ivLeft = findViewById(R.id.ivLeft);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        numberProgressBar = findViewById(R.id.number_progress_bar);

        //获取真实本地地址
        String pdfDir = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + "metaCor/pdf/";
        // Creates the whole folder chain on first use, before FileCallback is asked to write into
        // it.
        File fileDir = new File(pdfDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // The stored file is keyed by member id and report id. For example, member 15 and id 88
        // give 15_88.pdf. Any file at this path is treated as a finished download.
        File file = new File(pdfDir + UserMrg.getMemberId() + "_" + id + ".pdf");
        LogUtil.d("pdf", "file: " + file.getAbsolutePath());

        // Offline, the stored file is not opened even if it exists.
        if (Connectivities.isConnected(ReportDetailActivity.this)) {
            // The header request is network I/O, so it runs off the main thread, where Android
            // would reject it.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        URL url1 = new URL(url);
                        // Reading the header fields is what actually sends the request.
                        URLConnection urlConnection = url1.openConnection();
                        if (urlConnection.getHeaderFields() != null) {
                            System.out.println(urlConnection.getHeaderFields().toString());

                            // A header named "Length" is tried before the standard Content-Length,
                            // and only its first value is parsed. If neither header is present,
                            // fileLength stays -1.
                            if (urlConnection.getHeaderFields().get("Length") != null) {
                                System.out.println(urlConnection.getHeaderFields().get("Length"));
                                fileLength = Long.parseLong(urlConnection.getHeaderFields().get("Length").get(0));
                            } else if (urlConnection.getHeaderFields().get("Content-Length") != null) {
                                fileLength = Long.parseLong(urlConnection.getHeaderFields().get("Content-Length").get(0));
                            }
                            // Closes the response stream without reading the body; only the
                            // headers were needed.
                            urlConnection.getInputStream().close();

                            // Reached only after the header request succeeded. An exception there
                            // goes to the catch blocks, so neither the stored file nor a download
                            // is shown.
                            if (file.exists()) {
                                LogUtil.d("dddd", "run: ");
                                LogUtil.d("pdf", "load: " + file.getAbsolutePath());
                                // PDFView and the icon are views, so they are touched only through
                                // runOnUiThread from this worker thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        pdfView.fromFile(file)
                                            .defaultPage(pageNumber)
                                            .enableAnnotationRendering(true)
                                            .scrollHandle(null)
                                            .spacing(10)
                                            .load();
                                        iv1.setVisibility(View.VISIBLE);
                                    }
                                });
                            } else {
                                LogUtil.d("dddd", "run: 1");
                                // The bar is shown before the request starts, so progress updates
                                // have somewhere to appear.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        numberProgressBar.setVisibility(View.VISIBLE);
                                    }
                                });
                                // NO_CACHE keeps OkGo's own cache out of the way. FileCallback
                                // writes to the same folder and name as file, so the next open
                                // takes the existence branch above.
                                OkGo.get(url)
                                    .cacheMode(CacheMode.NO_CACHE)
                                    .execute(new FileCallback(pdfDir, file.getName()) {  //文件下载时可以指定下载的文件目录和文件名
                                        @Override
                                        public void onSuccess(File downloadedFile, Call call, Response response) {
                                            LogUtil.d("pdf", "file: " + downloadedFile.getAbsolutePath());
                                            // Loads the file OkGo reports as written, then shows
                                            // the share icon and hides the bar.
                                            pdfView.fromFile(downloadedFile)
                                                 .defaultPage(pageNumber)
                                                 .enableAnnotationRendering(true)
                                                 .scrollHandle(null)
                                                 .spacing(10)
                                                 .load();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    iv1.setVisibility(View.VISIBLE);
                                                }
                                            });
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    numberProgressBar.setVisibility(View.GONE);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Call call, Response response, Exception e) {
                                            super.onError(call, response, e);
                                            // A part-written file is removed so that it is not shown as the cache next time.
                                            file.delete();
                                            // Hides the bar and shows a failure toast; the report
                                            // stays unshown until the screen is opened again.
                                            numberProgressBar.setVisibility(View.GONE);
                                            ToastTheme.show("下载失败");
                                        }

                                        @Override
                                        public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                            LogUtil.d("pdf", currentSize + "initView: " + progress + ":" + totalSize + ":" + progress / totalSize);
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Percent is currentSize / fileLength * 100. For
                                                    // example, 512000 of 2048000 bytes gives 25.
                                                    // Without a length header the download's own total is used.
                                                    if (fileLength == -1) fileLength = totalSize;
                                                    // The int cast truncates, so 25.9 is shown as 25.
                                                    numberProgressBar.setProgress((int) (currentSize * 1f / fileLength * 100));
                                                }
                                            });
                                        }
                                    });
                            }
                        }
                    } catch (MalformedURLException e) {
                        // A non-numeric length header throws NumberFormatException, which the last
                        // block catches. In each case the trace is printed and no PDF is loaded.
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } else {
            // Offline: nothing is loaded, and the bar and share icon stay hidden.
            ToastTheme.show("请检查网络连接");
        }
        // Set on every path, but the icon can only be tapped after a load made it visible.
        iv1.setOnClickListener(new OnSmartClickListener() {
            @Override
            public void onSmartClick(View v) {
                // Makes the file readable by all users before its uri is handed to another app.
                file.setReadable(true, false);
                FileUtils2.shareSingle(ReportDetailActivity.this, FileUtils2.getFileUri(ReportDetailActivity.this, file), FileUtils2.getMimeType(file.getName()));
            }
        });
    }
}
