// Stands in for iText's Paragraph (com.itextpdf, not to be used for its licence; the stand-in
// writes PDFs through PDFBox): text runs and small pictures set in lines that wrap at the box's
// width, after a space or a CJK character where a line can break there.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.layout.properties.TextAlignment;

import org.apache.pdfbox.pdmodel.font.PDFont;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Paragraph extends BlockElement<Paragraph> {

    /** Text or Image, in order. */
    private final List<Object> parts = new ArrayList<>();
    private final List<Line> lines = new ArrayList<>();

    public Paragraph() {
        marginTop = 4;
        marginBottom = 4;
    }

    public Paragraph(String text) {
        this();
        add(new Text(text));
    }

    public Paragraph add(Text text) {
        parts.add(text);
        return this;
    }

    public Paragraph add(Image image) {
        parts.add(image);
        return this;
    }

    /** One character of text, or a picture. */
    private static class Item {
        String text;
        PDFont font;
        float size;
        Color color;
        boolean bold;
        Image image;
        float width;

        boolean breakAfter() {
            if (image != null) {
                return true;
            }
            int c = text.codePointAt(0);
            // Any character outside the Latin and Common scripts counts as a break point here,
            // Greek and Cyrillic letters included, so such words can wrap between letters, which
            // iText avoids.
            return Character.isWhitespace(c) || Character.isIdeographic(c)
                    || Character.UnicodeScript.of(c) != Character.UnicodeScript.LATIN
                    && Character.UnicodeScript.of(c) != Character.UnicodeScript.COMMON;
        }

        float ascent() {
            return image != null ? image.imageHeight : size;
        }

        float descent() {
            return image != null ? 0 : size * 0.2f;
        }
    }

    private static class Line {
        final List<Item> items = new ArrayList<>();
        float width;
        float ascent;
        float descent;

        void add(Item item) {
            items.add(item);
            width += item.width;
        }

        void measure() {
            width = 0;
            for (Item item : items) {
                width += item.width;
                ascent = Math.max(ascent, item.ascent());
                descent = Math.max(descent, item.descent());
            }
        }
    }

    @Override
    float layoutContent(float width) throws IOException {
        lines.clear();
        Line line = new Line();
        for (Object part : parts) {
            for (Item item : items(part)) {
                if ("\n".equals(item.text)) {
                    lines.add(line);
                    line = new Line();
                    continue;
                }
                if (line.width + item.width > width && !line.items.isEmpty()) {
                    Line next = new Line();
                    // carry a word that would be cut over to the next line
                    int cut = line.items.size();
                    while (cut > 0 && !line.items.get(cut - 1).breakAfter()) {
                        cut--;
                    }
                    if (cut > 0 && !item.breakAfter() && cut < line.items.size()) {
                        next.items.addAll(line.items.subList(cut, line.items.size()));
                        line.items.subList(cut, line.items.size()).clear();
                    }
                    lines.add(line);
                    // The item that overflows opens the next line even when it is a space, so a
                    // wrapped line may begin with one; iText drops spaces at the start of a
                    // wrapped line.
                    line = next;
                    line.measure();
                }
                line.add(item);
            }
        }
        if (!line.items.isEmpty()) {
            lines.add(line);
        }
        float total = 0;
        for (Line each : lines) {
            each.measure();
            // A text line is always 1.2 times its font size tall whatever the font, where iText
            // measures from the font's own ascent and descent and the leading.
            total += each.ascent + each.descent;
        }
        return total;
    }

    private List<Item> items(Object part) throws IOException {
        List<Item> items = new ArrayList<>();
        if (part instanceof Image) {
            Item item = new Item();
            item.image = (Image) part;
            item.width = item.image.imageWidth;
            items.add(item);
            return items;
        }
        Text text = (Text) part;
        PDFont font = (text.font != null ? text.font : style.font).getFont(style.document);
        String s = text.text;
        for (int i = 0; i < s.length(); i += Character.charCount(s.codePointAt(i))) {
            Item item = new Item();
            item.text = new String(Character.toChars(s.codePointAt(i)));
            item.font = font;
            item.size = style.fontSize;
            item.color = text.fontColor != null ? text.fontColor : style.fontColor;
            item.bold = text.bold || style.bold;
            if (!"\n".equals(item.text)) {
                try {
                    item.width = font.getStringWidth(item.text) / 1000f * item.size;
                } catch (IllegalArgumentException noGlyph) {
                    item.text = "?";
                    item.width = font.getStringWidth(item.text) / 1000f * item.size;
                }
            }
            items.add(item);
        }
        return items;
    }

    @Override
    void drawContent(Painter painter, float x, float top, float width) throws IOException {
        for (Line line : lines) {
            float left = x;
            if (style.textAlignment == TextAlignment.CENTER) {
                left += (width - line.width) / 2;
            } else if (style.textAlignment == TextAlignment.RIGHT) {
                left += width - line.width;
            }
            float baseline = top + line.ascent;
            int i = 0;
            while (i < line.items.size()) {
                Item first = line.items.get(i);
                if (first.image != null) {
                    painter.image(first.image.data, left, baseline - first.image.imageHeight,
                            first.width, first.image.imageHeight);
                    left += first.width;
                    i++;
                    continue;
                }
                // one run of characters that look the same
                StringBuilder run = new StringBuilder();
                float runWidth = 0;
                while (i < line.items.size()) {
                    Item item = line.items.get(i);
                    if (item.image != null || item.font != first.font || item.size != first.size
                            || item.color != first.color || item.bold != first.bold) {
                        break;
                    }
                    run.append(item.text);
                    runWidth += item.width;
                    i++;
                }
                painter.text(left, baseline, run.toString(), first.font, first.size, first.color, first.bold);
                left += runWidth;
            }
            top += line.ascent + line.descent;
        }
    }
}
