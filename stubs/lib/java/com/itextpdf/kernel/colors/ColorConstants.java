// Stands in for iText's ColorConstants (com.itextpdf, not to be used for its licence; the stand-in
// writes PDFs through PDFBox).
package com.itextpdf.kernel.colors;

public class ColorConstants {
    public static final Color BLACK = new DeviceRgb(0, 0, 0);
    public static final Color DARK_GRAY = new DeviceRgb(64, 64, 64);
    public static final Color LIGHT_GRAY = new DeviceRgb(192, 192, 192);
    public static final Color WHITE = new DeviceRgb(255, 255, 255);
}
