// Stands in for iText's PdfFontFactory (com.itextpdf, not to be used for its licence; the stand-in
// writes PDFs through PDFBox): reads a TrueType font file at once, so the file may go right after.
package com.itextpdf.kernel.font;

import org.apache.fontbox.ttf.TTFParser;
import org.apache.fontbox.ttf.TrueTypeCollection;
import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.io.RandomAccessReadBuffer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PdfFontFactory {

    /** Helvetica, for text that names no font. */
    public static PdfFont createFont() {
        return new PdfFont(null);
    }

    /**
     * A .ttf path, or a .ttc path followed by ",index" for one font of the collection. Every font
     * is written with two-byte glyph ids, whatever the encoding says.
     */
    public static PdfFont createFont(String fontProgram, String encoding) throws IOException {
        int comma = fontProgram.lastIndexOf(',');
        if (!fontProgram.toLowerCase().contains(".ttc") || comma < 0) {
            try (InputStream in = new FileInputStream(fontProgram)) {
                return new PdfFont(new TTFParser().parse(new RandomAccessReadBuffer(in)));
            }
        }
        final int index = Integer.parseInt(fontProgram.substring(comma + 1).trim());
        final TrueTypeFont[] found = new TrueTypeFont[1];
        final int[] seen = {0};
        // the collection stays open: its fonts read their glyphs from its in-memory copy
        TrueTypeCollection collection;
        try (InputStream in = new FileInputStream(fontProgram.substring(0, comma))) {
            collection = new TrueTypeCollection(in);
        }
        collection.processAllFonts(font -> {
            if (seen[0]++ == index) {
                found[0] = font;
            }
        });
        if (found[0] == null) {
            throw new IOException("No font " + index + " in " + fontProgram);
        }
        return new PdfFont(found[0]);
    }
}
