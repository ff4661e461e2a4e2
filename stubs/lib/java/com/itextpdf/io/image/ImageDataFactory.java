// Stands in for iText's ImageDataFactory (com.itextpdf, not to be used for its licence; the stand-in
// writes PDFs through PDFBox): reads a picture file at once, so the file may go right after.
package com.itextpdf.io.image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageDataFactory {

    public static ImageData create(String filename) throws IOException {
        BufferedImage image = ImageIO.read(new File(filename));
        if (image == null) {
            throw new IOException("Not a readable image: " + filename);
        }
        return new ImageData(image);
    }
}
