// Stands in for iText's Text (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): a run of text in a paragraph, with its own font, colour or boldness.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.font.PdfFont;

public class Text {

    final String text;
    PdfFont font;
    Color fontColor;
    boolean bold;

    public Text(String text) {
        this.text = text;
    }

    public Text setFontColor(Color fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public Text setFont(PdfFont font) {
        this.font = font;
        return this;
    }

    public Text setBold() {
        this.bold = true;
        return this;
    }
}
