// Stands in for iText's LineSeparator (com.itextpdf, not to be used for its licence; the stand-in
// writes PDFs through PDFBox): a horizontal line across the space there is.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.pdf.canvas.draw.SolidLine;

import java.io.IOException;

public class LineSeparator extends BlockElement<LineSeparator> {

    private final SolidLine line;

    public LineSeparator(SolidLine line) {
        this.line = line;
    }

    @Override
    float layoutContent(float width) {
        return line.getLineWidth();
    }

    @Override
    void drawContent(Painter painter, float x, float top, float width) throws IOException {
        painter.line(x, x + width, top + line.getLineWidth() / 2, line.getColor(), line.getLineWidth());
    }
}
