/*
 * Shows a PDF report given a file path or URL through start(). onCreate checks the extra and then
 * wires the views before loadPdf runs. loadPdf shows an existing file, or a copy already kept
 * under the app's external Downloads "metaCor/pdf" folder, and otherwise downloads it there with
 * OkGo. currentPdfFile is shared between loading, downloading and sharing, and the share button is
 * shown only once the file is on disk.
 */
package com.brabenia.ecg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.githang.statusbar.StatusBarCompat;
import com.github.barteksc.pdfviewer.PDFView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.brabenia.ecg.base.BaseActivity;
import com.brabenia.ecg.base.util.Connectivities;
import com.brabenia.ecg.base.util.FileUtils2;
import com.brabenia.ecg.view.widget.ToastTheme;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class CusReportActivity extends BaseActivity {

    /**
     * Intent extra whose value may be a local file path or an http URL.
     */
    private static final String EXTRA_PDF_URL = "extra_pdf_url";

    private PDFView pdfView;
    private NumberProgressBar numberProgressBar;
    private ImageView ivBack;
    private ImageView ivShare;

    private String pdfUrl;
    private File currentPdfFile;
    /**
     * -1 means the total size is not known yet. The first progress callback sets it, and it is not
     * changed after that.
     */
    private long fileLength = -1;

    public static void start(Context context, String pdfUrl) {
        Intent intent = new Intent(context, CusReportActivity.class);
        intent.putExtra(EXTRA_PDF_URL, pdfUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true);
        setContentView(R.layout.activity_cus_report);

        // 从Intent获取PDF URL
        pdfUrl = getIntent().getStringExtra(EXTRA_PDF_URL);
        // With no extra the activity toasts and closes. The return keeps initView and loadPdf from
        // running on a finishing activity.
        if (pdfUrl == null) {
            ToastTheme.show("参数错误");
            finish();
            return;
        }

        // initView must run first, because loadPdf uses ivShare and pdfView.
        initView();
        loadPdf();
    }

    private void initView() {
        pdfView = findViewById(R.id.pdf);
        numberProgressBar = findViewById(R.id.number_progress_bar);
        ivBack = findViewById(R.id.ivLeft);
        ivShare = findViewById(R.id.iv1);

        ivBack.setOnClickListener(v -> finish());
        ivShare.setOnClickListener(v -> sharePdf());
    }

    private void loadPdf() {
        // If a file already exists at this path, it is shown without any network request. A URL
        // is downloaded once into the app's files, under its own file name, and shown from there.
        currentPdfFile = new File(pdfUrl);
        if (!currentPdfFile.exists()) currentPdfFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "metaCor/pdf/" + currentPdfFile.getName());
        if (currentPdfFile.exists()) {
            displayPdf(currentPdfFile);
            ivShare.setVisibility(View.VISIBLE);
        } else {
            downloadPdf(currentPdfFile);
        }
    }

    private void displayPdf(File file) {
        // Opens on page 0 with annotations drawn, no scroll handle, and a spacing of 10 between
        // pages.
        pdfView.fromFile(file)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .scrollHandle(null)
                .spacing(10)
                .load();
    }

    private void downloadPdf(File targetFile) {
        // When offline, the method only shows a toast. The progress bar stays hidden and nothing
        // is downloaded.
        if (!Connectivities.isConnected(this)) {
            ToastTheme.show("请检查网络连接");
            return;
        }

        numberProgressBar.setVisibility(View.VISIBLE);
        // Share stays hidden during the download, so a partial file cannot be shared.
        ivShare.setVisibility(View.GONE);

        OkGo.get(pdfUrl)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new FileCallback(targetFile.getParent(), targetFile.getName()) {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        numberProgressBar.setVisibility(View.GONE);
                        // The file the callback reports becomes the target for sharing.
                        currentPdfFile = file;
                        displayPdf(file);
                        ivShare.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure, share stays hidden and currentPdfFile points to a file that
                        // does not exist, so sharePdf would show "file missing".
                        numberProgressBar.setVisibility(View.GONE);
                        ToastTheme.show("下载失败");
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        if (fileLength == -1) fileLength = totalSize;
                        // fileLength is the total from the first callback. For example, 500000 of
                        // 2000000 bytes gives 0.25 × 100 = 25 percent.
                        numberProgressBar.setProgress((int) (currentSize * 1.0F / fileLength * 100));
                    }
                });
    }


    private void sharePdf() {
        if (currentPdfFile != null && currentPdfFile.exists()) {
            // The file is made readable by everyone before its URI is handed to another app.
            currentPdfFile.setReadable(true, false);
            FileUtils2.shareSingle(this, FileUtils2.getFileUri(this, currentPdfFile), "application/pdf");
        } else {
            ToastTheme.show("文件不存在");
        }
    }

}
