// Stands in for iText's BorderRadius (com.itextpdf, not to be used for its licence; the stand-in
// writes PDFs through PDFBox): a corner's radius in points.
package com.itextpdf.layout.properties;

public class BorderRadius {

    private final float radius;

    public BorderRadius(float radius) {
        this.radius = radius;
    }

    public float getRadius() {
        return radius;
    }
}
