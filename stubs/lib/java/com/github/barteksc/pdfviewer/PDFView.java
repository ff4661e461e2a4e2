// Stands in for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer; the served viewer
// renders through the native pdfium, which does not load on the JVM, and a PDF renderer is not
// rebuilt): it opens the file with PDFBox, counts its pages and shows which page is current.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.IOException;

public class PDFView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile int pageCount;
    private volatile int currentPage;
    private volatile int spacingPx;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * context.getResources().getDisplayMetrics().density);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** 0 until a file is loaded, and after a file that is not a readable PDF. */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * Stays at the clamped default page here, since nothing scrolls, whereas the library's value
     * follows paging.
     */
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount == 0) {
            return;
        }
        paint.setColor(Color.WHITE);
        canvas.drawRect(spacingPx, spacingPx, getWidth() - spacingPx, getHeight() - spacingPx, paint);
        paint.setColor(Color.DKGRAY);
        canvas.drawText((currentPage + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, paint);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private int spacing;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Nothing is rendered here, annotations neither. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        /** There is no scrolling to handle. */
        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        /** Space around the page, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /** May be called from any thread. */
        public void load() {
            int pages;
            // Reads the file synchronously on the calling thread and turns errors into zero pages,
            // whereas the library loads in the background and reports errors to its listener.
            try (PDDocument document = Loader.loadPDF(file)) {
                pages = document.getNumberOfPages();
            } catch (IOException e) {
                pages = 0;
            }
            spacingPx = (int) (spacing * getResources().getDisplayMetrics().density);
            currentPage = Math.max(0, Math.min(defaultPage, pages - 1));
            pageCount = pages;
            postInvalidate();
        }
    }
}
