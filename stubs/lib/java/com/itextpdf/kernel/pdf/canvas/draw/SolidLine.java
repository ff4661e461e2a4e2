// Stands in for iText's SolidLine (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): how a LineSeparator's line looks.
package com.itextpdf.kernel.pdf.canvas.draw;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.colors.ColorConstants;

public class SolidLine {

    private final float lineWidth;
    private Color color = ColorConstants.BLACK;

    public SolidLine(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public Color getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
