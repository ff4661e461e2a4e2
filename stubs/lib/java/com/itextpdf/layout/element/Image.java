// Stands in for iText's Image (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): a picture, one point per pixel unless scaled, as a block or in a line of text.
package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;

import java.io.IOException;

public class Image extends BlockElement<Image> {

    final ImageData data;
    float imageWidth;
    float imageHeight;

    public Image(ImageData data) {
        this.data = data;
        imageWidth = data.getImage().getWidth();
        imageHeight = data.getImage().getHeight();
    }

    /** Scales the picture, keeping its shape, to the largest size within width and height. */
    public Image scaleToFit(float fitWidth, float fitHeight) {
        float scale = Math.min(fitWidth / data.getImage().getWidth(), fitHeight / data.getImage().getHeight());
        imageWidth = data.getImage().getWidth() * scale;
        imageHeight = data.getImage().getHeight() * scale;
        return this;
    }

    @Override
    float boxWidthIn(float availableWidth) {
        return Math.min(imageWidth, availableWidth);
    }

    @Override
    float layoutContent(float width) {
        return imageHeight;
    }

    @Override
    void drawContent(Painter painter, float x, float top, float width) throws IOException {
        painter.image(data, x, top, width, imageHeight);
    }
}
