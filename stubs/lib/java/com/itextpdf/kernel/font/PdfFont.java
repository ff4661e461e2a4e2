// Stands in for iText's PdfFont (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): a TrueType font, embedded (as a subset) in each PDF that uses it, or
// Helvetica.
package com.itextpdf.kernel.font;

import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.io.IOException;

public class PdfFont {

    private final TrueTypeFont trueTypeFont;
    private PDDocument document;
    private PDFont loaded;

    PdfFont(TrueTypeFont trueTypeFont) {
        this.trueTypeFont = trueTypeFont;
    }

    /** The font as PDFBox writes it into this document. */
    public PDFont getFont(PDDocument document) throws IOException {
        // Usable with several documents, reloading whenever the document changes; an iText PdfFont
        // belongs to one document.
        if (this.document != document) {
            loaded = trueTypeFont == null
                    ? new PDType1Font(Standard14Fonts.FontName.HELVETICA)
                    : PDType0Font.load(document, trueTypeFont, true);
            this.document = document;
        }
        return loaded;
    }
}
