// Stands in for iText's DeviceRgb (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox).
package com.itextpdf.kernel.colors;

public class DeviceRgb extends Color {

    public DeviceRgb(int red, int green, int blue) {
        super(red, green, blue);
    }
}
