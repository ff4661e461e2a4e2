// Stands in for iText's PdfWriter (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): where the finished PDF goes.
package com.itextpdf.kernel.pdf;

import java.io.OutputStream;

public class PdfWriter {

    private final OutputStream outputStream;

    public PdfWriter(OutputStream outputStream) {
        this.outputStream = outputStream;
    }

    public OutputStream getOutputStream() {
        return outputStream;
    }
}
