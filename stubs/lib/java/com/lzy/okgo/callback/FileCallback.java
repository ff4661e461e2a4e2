package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Stands in for OkGo's FileCallback: saves the reply body as destFileDir/destFileName (the folder is made if
 * missing), reporting downloadProgress on the main thread as it goes (progress is the fraction done, 0..1;
 * networkSpeed in bytes per second).
 */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertResponse(Response response) throws IOException {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot make " + dir);
        // A null destFileName throws here, whereas OkGo's FileCallback takes the name from the
        // reply's headers or URL.
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long start = System.nanoTime();
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                long current = done;
                long speed = current * 1_000_000_000L / Math.max(1, System.nanoTime() - start);
                OkGo.runOnMain(() -> downloadProgress(current, total, total > 0 ? (float) current / total : 0f, speed));
            }
        }
        return file;
    }
}
