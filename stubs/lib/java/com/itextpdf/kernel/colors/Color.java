// Stands in for iText's Color (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): an RGB colour, each part 0 to 1.
package com.itextpdf.kernel.colors;

public class Color {

    final float red;
    final float green;
    final float blue;

    Color(int red, int green, int blue) {
        this.red = red / 255f;
        this.green = green / 255f;
        this.blue = blue / 255f;
    }

    public float[] getColorValue() {
        return new float[]{red, green, blue};
    }
}
