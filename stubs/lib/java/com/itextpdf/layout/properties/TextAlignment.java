// Stands in for iText's TextAlignment (com.itextpdf, not to be used for its licence; the stand-in
// writes PDFs through PDFBox).
package com.itextpdf.layout.properties;

public enum TextAlignment {
    LEFT, CENTER, RIGHT
}
