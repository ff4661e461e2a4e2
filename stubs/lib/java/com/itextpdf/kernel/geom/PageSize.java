// Stands in for iText's PageSize (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): a page's size in points.
package com.itextpdf.kernel.geom;

public class PageSize {

    public static final PageSize A4 = new PageSize(595, 842);

    private final float width;
    private final float height;

    public PageSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
