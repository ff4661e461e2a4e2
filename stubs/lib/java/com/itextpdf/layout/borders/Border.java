// Stands in for iText's Border (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): a solid border's colour and width; NO_BORDER is null, no border at all.
package com.itextpdf.layout.borders;

import com.itextpdf.kernel.colors.Color;

public abstract class Border {

    public static final Border NO_BORDER = null;

    private final Color color;
    private final float width;

    protected Border(Color color, float width) {
        this.color = color;
        this.width = width;
    }

    public Color getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
