// Part of the iText stand-in (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): the text settings an element hands down to what it holds.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.colors.ColorConstants;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.kernel.font.PdfFontFactory;
import com.itextpdf.layout.properties.TextAlignment;

import org.apache.pdfbox.pdmodel.PDDocument;

class Style {

    final PDDocument document;
    final PdfFont font;
    final float fontSize;
    final Color fontColor;
    final boolean bold;
    final TextAlignment textAlignment;

    /** Helvetica 12, black, left-aligned. */
    Style(PDDocument document) {
        this(document, PdfFontFactory.createFont(), 12, ColorConstants.BLACK, false, TextAlignment.LEFT);
    }

    private Style(PDDocument document, PdfFont font, float fontSize, Color fontColor, boolean bold,
                  TextAlignment textAlignment) {
        this.document = document;
        this.font = font;
        this.fontSize = fontSize;
        this.fontColor = fontColor;
        this.bold = bold;
        this.textAlignment = textAlignment;
    }

    Style with(PdfFont font, Float fontSize, Color fontColor, boolean bold, TextAlignment textAlignment) {
        return new Style(document, font != null ? font : this.font, fontSize != null ? fontSize : this.fontSize,
                fontColor != null ? fontColor : this.fontColor, bold || this.bold,
                textAlignment != null ? textAlignment : this.textAlignment);
    }
}
