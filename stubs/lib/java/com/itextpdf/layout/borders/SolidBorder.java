// Stands in for iText's SolidBorder (com.itextpdf, not to be used for its licence; the stand-in
// writes PDFs through PDFBox).
package com.itextpdf.layout.borders;

import com.itextpdf.kernel.colors.Color;

public class SolidBorder extends Border {

    public SolidBorder(Color color, float width) {
        super(color, width);
    }
}
