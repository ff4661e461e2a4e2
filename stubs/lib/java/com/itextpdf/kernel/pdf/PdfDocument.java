// Stands in for iText's PdfDocument (com.itextpdf, not to be used for its licence; the stand-in
// writes PDFs through PDFBox): the PDFBox document, its page size and its writer.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.PageSize;

import org.apache.pdfbox.pdmodel.PDDocument;

public class PdfDocument {

    private final PdfWriter writer;
    private final PDDocument document = new PDDocument();
    private PageSize defaultPageSize = PageSize.A4;

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    public void setDefaultPageSize(PageSize pageSize) {
        this.defaultPageSize = pageSize;
    }

    public PageSize getDefaultPageSize() {
        return defaultPageSize;
    }

    public PdfWriter getWriter() {
        return writer;
    }

    public PDDocument getPDDocument() {
        return document;
    }
}
