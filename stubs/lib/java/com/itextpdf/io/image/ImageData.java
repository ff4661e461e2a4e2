// Stands in for iText's ImageData (com.itextpdf, not to be used for its licence; the stand-in
// writes PDFs through PDFBox): a decoded picture, ready to be put into a PDF.
package com.itextpdf.io.image;

import java.awt.image.BufferedImage;

public class ImageData {

    private final BufferedImage image;

    ImageData(BufferedImage image) {
        this.image = image;
    }

    public BufferedImage getImage() {
        return image;
    }
}
