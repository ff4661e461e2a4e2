// Part of the iText stand-in (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): a box laid out top-down, with margins, border, padding and background,
// holding blocks one under the other unless a subclass lays out other content.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.font.PdfFont;
import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.properties.BorderRadius;
import com.itextpdf.layout.properties.HorizontalAlignment;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.VerticalAlignment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class BlockElement<T extends BlockElement<T>> {

    final List<BlockElement<?>> children = new ArrayList<>();
    private PdfFont font;
    private Float fontSize;
    private Color fontColor;
    private boolean bold;
    private TextAlignment textAlignment;
    private Color backgroundColor;
    Border border;
    float marginTop, marginRight, marginBottom, marginLeft;
    float paddingTop, paddingRight, paddingBottom, paddingLeft;
    Float width;
    private Float height;
    private HorizontalAlignment horizontalAlignment;
    private VerticalAlignment verticalAlignment;
    /** top-left, top-right, bottom-right, bottom-left */
    private final float[] radii = new float[4];

    // the last layout
    Style style;
    float boxWidth;
    float boxHeight;
    private float contentHeight;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setFont(PdfFont font) {
        this.font = font;
        return self();
    }

    public T setFontSize(float fontSize) {
        this.fontSize = fontSize;
        return self();
    }

    public T setFontColor(Color fontColor) {
        this.fontColor = fontColor;
        return self();
    }

    public T setBold() {
        this.bold = true;
        return self();
    }

    public T setTextAlignment(TextAlignment textAlignment) {
        this.textAlignment = textAlignment;
        return self();
    }

    public T setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
        return self();
    }

    public T setBorder(Border border) {
        this.border = border;
        return self();
    }

    public T setMargin(float margin) {
        marginTop = marginRight = marginBottom = marginLeft = margin;
        return self();
    }

    public T setMarginTop(float margin) {
        marginTop = margin;
        return self();
    }

    public T setMarginBottom(float margin) {
        marginBottom = margin;
        return self();
    }

    public T setMarginLeft(float margin) {
        marginLeft = margin;
        return self();
    }

    public T setPadding(float padding) {
        paddingTop = paddingRight = paddingBottom = paddingLeft = padding;
        return self();
    }

    public T setPaddingLeft(float padding) {
        paddingLeft = padding;
        return self();
    }

    public T setPaddingRight(float padding) {
        paddingRight = padding;
        return self();
    }

    public T setWidth(float width) {
        this.width = width;
        return self();
    }

    /** At least this tall. */
    public T setHeight(float height) {
        // iText keeps a set height fixed and lets taller content overflow it. This stub grows the
        // box to fit its content, and counts border and padding toward the height.
        this.height = height;
        return self();
    }

    public T setHorizontalAlignment(HorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
        return self();
    }

    public T setVerticalAlignment(VerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
        return self();
    }

    public T setBorderRadius(BorderRadius radius) {
        radii[0] = radii[1] = radii[2] = radii[3] = radius.getRadius();
        return self();
    }

    public T setBorderTopLeftRadius(BorderRadius radius) {
        radii[0] = radius.getRadius();
        return self();
    }

    public T setBorderTopRightRadius(BorderRadius radius) {
        radii[1] = radius.getRadius();
        return self();
    }

    public T setBorderBottomRightRadius(BorderRadius radius) {
        radii[2] = radius.getRadius();
        return self();
    }

    public T setBorderBottomLeftRadius(BorderRadius radius) {
        radii[3] = radius.getRadius();
        return self();
    }

    private float borderWidth() {
        return border == null ? 0 : border.getWidth();
    }

    /** The box's width when availableWidth is there, margins left out. */
    float boxWidthIn(float availableWidth) {
        // The set width covers border and padding here, so the content gets what is left after
        // them. iText sizes boxes as content-box by default, where the width is the content's own
        // and border and padding are added outside it.
        return width != null ? Math.min(width, availableWidth) : availableWidth;
    }

    /** Lays the element out in availableWidth; returns its height, margins included. */
    float layout(float availableWidth, Style parent) throws IOException {
        style = parent.with(font, fontSize, fontColor, bold, textAlignment);
        boxWidth = boxWidthIn(availableWidth - marginLeft - marginRight);
        contentHeight = layoutContent(boxWidth - 2 * borderWidth() - paddingLeft - paddingRight);
        boxHeight = contentHeight + 2 * borderWidth() + paddingTop + paddingBottom;
        if (height != null) {
            boxHeight = Math.max(boxHeight, height);
        }
        return outerHeight();
    }

    float outerHeight() {
        return marginTop + boxHeight + marginBottom;
    }

    /** The blocks one under the other; returns their height. */
    float layoutContent(float width) throws IOException {
        float total = 0;
        for (BlockElement<?> child : children) {
            total += child.layout(width, style);
        }
        return total;
    }

    /** Draws the last layout with the margin box's top-left corner at (x, top). */
    void draw(Painter painter, float x, float top, float availableWidth) throws IOException {
        float left = x + marginLeft;
        float room = availableWidth - marginLeft - marginRight - boxWidth;
        if (horizontalAlignment == HorizontalAlignment.CENTER) {
            left += room / 2;
        } else if (horizontalAlignment == HorizontalAlignment.RIGHT) {
            left += room;
        }
        float boxTop = top + marginTop;
        if (backgroundColor != null) {
            painter.fill(left, boxTop, boxWidth, boxHeight, backgroundColor, radii);
        }
        float b = borderWidth();
        if (border != null) {
            painter.stroke(left + b / 2, boxTop + b / 2, boxWidth - b, boxHeight - b, border, radii);
        }
        float innerHeight = boxHeight - 2 * b - paddingTop - paddingBottom;
        float shift = 0;
        if (verticalAlignment == VerticalAlignment.MIDDLE) {
            shift = (innerHeight - contentHeight) / 2;
        } else if (verticalAlignment == VerticalAlignment.BOTTOM) {
            shift = innerHeight - contentHeight;
        }
        drawContent(painter, left + b + paddingLeft, boxTop + b + paddingTop + shift,
                boxWidth - 2 * b - paddingLeft - paddingRight);
    }

    void drawContent(Painter painter, float x, float top, float width) throws IOException {
        for (BlockElement<?> child : children) {
            child.draw(painter, x, top, width);
            top += child.outerHeight();
        }
    }

    /** Where the children go when the element is split over pages: x offset and width. */
    float contentLeft() {
        return marginLeft + borderWidth() + paddingLeft;
    }

    float contentWidth(float availableWidth) {
        return availableWidth - marginLeft - marginRight - 2 * borderWidth() - paddingLeft - paddingRight;
    }
}
