// Stands in for iText's PdfEncodings (com.itextpdf, not to be used for its licence; the stand-in
// writes PDFs through PDFBox): the encoding name that fonts are created with.
package com.itextpdf.io.font;

public class PdfEncodings {
    /** Two-byte glyph ids, as PDFBox writes every embedded TrueType font. */
    public static final String IDENTITY_H = "Identity-H";
}
