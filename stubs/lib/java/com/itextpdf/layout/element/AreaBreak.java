// Stands in for iText's AreaBreak (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): what follows starts on a new page.
package com.itextpdf.layout.element;

public class AreaBreak {
}
