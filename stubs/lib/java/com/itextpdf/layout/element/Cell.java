// Stands in for iText's Cell (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): a table cell, blocks one under the other, with a thin black border and a
// little padding unless set otherwise.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.ColorConstants;
import com.itextpdf.layout.borders.SolidBorder;

public class Cell extends BlockElement<Cell> {

    public Cell() {
        border = new SolidBorder(ColorConstants.BLACK, 0.5f);
        setPadding(2);
    }

    public Cell add(BlockElement<?> element) {
        children.add(element);
        return this;
    }
}
