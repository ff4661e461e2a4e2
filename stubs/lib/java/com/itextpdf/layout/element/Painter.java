// Part of the iText stand-in (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): draws on one page, with y measured down from the page's top.
package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;
import com.itextpdf.kernel.colors.Color;
import com.itextpdf.layout.borders.Border;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.state.RenderingMode;

import java.io.IOException;

class Painter {

    /** Bezier handle length for a quarter circle. */
    private static final float K = 0.5523f;

    private final PDDocument document;
    private final PDPageContentStream stream;
    private final float pageHeight;

    Painter(PDDocument document, PDPage page) throws IOException {
        this.document = document;
        this.stream = new PDPageContentStream(document, page);
        this.pageHeight = page.getMediaBox().getHeight();
    }

    void fill(float x, float top, float width, float height, Color color, float[] radii) throws IOException {
        float[] c = color.getColorValue();
        stream.setNonStrokingColor(c[0], c[1], c[2]);
        path(x, top, width, height, radii);
        stream.fill();
    }

    void stroke(float x, float top, float width, float height, Border border, float[] radii) throws IOException {
        float[] c = border.getColor().getColorValue();
        stream.setStrokingColor(c[0], c[1], c[2]);
        stream.setLineWidth(border.getWidth());
        path(x, top, width, height, radii);
        stream.stroke();
    }

    void line(float x1, float x2, float y, Color color, float width) throws IOException {
        float[] c = color.getColorValue();
        stream.setStrokingColor(c[0], c[1], c[2]);
        stream.setLineWidth(width);
        stream.moveTo(x1, pageHeight - y);
        stream.lineTo(x2, pageHeight - y);
        stream.stroke();
    }

    void text(float x, float baseline, String text, PDFont font, float size, Color color, boolean bold) throws IOException {
        float[] c = color.getColorValue();
        stream.beginText();
        stream.setFont(font, size);
        stream.setNonStrokingColor(c[0], c[1], c[2]);
        if (bold) {
            // bold drawn over the glyphs' outline
            stream.setStrokingColor(c[0], c[1], c[2]);
            stream.setLineWidth(size / 30f);
            stream.setRenderingMode(RenderingMode.FILL_STROKE);
        } else {
            stream.setRenderingMode(RenderingMode.FILL);
        }
        stream.newLineAtOffset(x, pageHeight - baseline);
        stream.showText(text);
        stream.endText();
    }

    void image(ImageData image, float x, float top, float width, float height) throws IOException {
        stream.drawImage(LosslessFactory.createFromImage(document, image.getImage()),
                x, pageHeight - top - height, width, height);
    }

    /** A rectangle with rounded corners: radii top-left, top-right, bottom-right, bottom-left. */
    private void path(float x, float top, float w, float h, float[] radii) throws IOException {
        float y = pageHeight - top - h;
        float max = Math.min(w, h) / 2;
        float tl = Math.min(radii[0], max), tr = Math.min(radii[1], max);
        float br = Math.min(radii[2], max), bl = Math.min(radii[3], max);
        if (tl + tr + br + bl == 0) {
            stream.addRect(x, y, w, h);
            return;
        }
        stream.moveTo(x + bl, y);
        stream.lineTo(x + w - br, y);
        stream.curveTo(x + w - br + br * K, y, x + w, y + br - br * K, x + w, y + br);
        stream.lineTo(x + w, y + h - tr);
        stream.curveTo(x + w, y + h - tr + tr * K, x + w - tr + tr * K, y + h, x + w - tr, y + h);
        stream.lineTo(x + tl, y + h);
        stream.curveTo(x + tl - tl * K, y + h, x, y + h - tl + tl * K, x, y + h - tl);
        stream.lineTo(x, y + bl);
        stream.curveTo(x, y + bl - bl * K, x + bl - bl * K, y, x + bl, y);
        stream.closePath();
    }

    void close() throws IOException {
        stream.close();
    }
}
