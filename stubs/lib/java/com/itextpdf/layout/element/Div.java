// Stands in for iText's Div (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): blocks one under the other in a box.
package com.itextpdf.layout.element;

public class Div extends BlockElement<Div> {

    public Div add(BlockElement<?> element) {
        children.add(element);
        return this;
    }
}
