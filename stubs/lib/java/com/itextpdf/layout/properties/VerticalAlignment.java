// Stands in for iText's VerticalAlignment (com.itextpdf, not to be used for its licence; the
// stand-in writes PDFs through PDFBox): where a cell's content sits in its row.
package com.itextpdf.layout.properties;

public enum VerticalAlignment {
    TOP, MIDDLE, BOTTOM
}
