// Stands in for iText's Document (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): adds elements to the PDF's pages, top-down.
package com.itextpdf.layout;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.BlockElement;
import com.itextpdf.layout.element.PageFlow;

import java.io.IOException;
import java.io.UncheckedIOException;

public class Document {

    private final PdfDocument pdfDocument;
    private final PageFlow flow;

    public Document(PdfDocument pdfDocument) {
        this.pdfDocument = pdfDocument;
        this.flow = new PageFlow(pdfDocument.getPDDocument(), pdfDocument.getDefaultPageSize().getWidth(),
                pdfDocument.getDefaultPageSize().getHeight());
    }

    public Document add(AreaBreak areaBreak) {
        try {
            flow.newPage();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public Document add(BlockElement<?> element) {
        try {
            flow.add(element);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** Writes the PDF to the writer's stream and closes both. */
    public void close() {
        try {
            // Closing with nothing added still writes one blank page; iText refuses to close a PDF
            // without pages.
            flow.finish(pdfDocument.getWriter().getOutputStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
