// Stands in for iText's HorizontalAlignment (com.itextpdf, not to be used for its licence; the
// stand-in writes PDFs through PDFBox): where a narrower block sits in its container.
package com.itextpdf.layout.properties;

public enum HorizontalAlignment {
    LEFT, CENTER, RIGHT
}
