// Part of the iText stand-in (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): lays elements out top-down on pages with 36-point margins. An element that
// does not fit on the rest of a page starts the next one; one taller than a page is laid out block
// by block.
package com.itextpdf.layout.element;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.io.IOException;
import java.io.OutputStream;

public class PageFlow {

    private static final float MARGIN = 36;

    private final PDDocument document;
    private final float pageWidth;
    private final float pageHeight;
    private final Style style;
    private Painter painter;
    private float cursor;

    public PageFlow(PDDocument document, float pageWidth, float pageHeight) {
        this.document = document;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.style = new Style(document);
    }

    public void add(BlockElement<?> element) throws IOException {
        if (painter == null) {
            newPage();
        }
        place(element, MARGIN, pageWidth - 2 * MARGIN, style);
    }

    private void place(BlockElement<?> element, float x, float width, Style parent) throws IOException {
        float height = element.layout(width, parent);
        float bottom = pageHeight - MARGIN;
        // An element that overruns the page moves whole to the next page, where iText would split
        // paragraphs and divs. Only an element taller than a page's text area is split here, and
        // only at its child blocks, without drawing its own background and border.
        if (cursor + height > bottom) {
            if (height > bottom - MARGIN && !element.children.isEmpty()) {
                cursor += element.marginTop;
                for (BlockElement<?> child : element.children) {
                    place(child, x + element.contentLeft(), element.contentWidth(width), element.style);
                }
                cursor += element.marginBottom;
                return;
            }
            if (cursor > MARGIN) {
                newPage();
            }
        }
        element.draw(painter, x, cursor, width);
        cursor += height;
    }

    public void newPage() throws IOException {
        if (painter != null) {
            painter.close();
        }
        PDPage page = new PDPage(new PDRectangle(pageWidth, pageHeight));
        document.addPage(page);
        painter = new Painter(document, page);
        cursor = MARGIN;
    }

    /** Writes the PDF to out and closes the document and out. */
    public void finish(OutputStream out) throws IOException {
        if (painter == null) {
            newPage();
        }
        painter.close();
        document.save(out);
        document.close();
        out.close();
    }
}
