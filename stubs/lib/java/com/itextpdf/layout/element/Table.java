// Stands in for iText's Table (com.itextpdf, not to be used for its licence; the stand-in writes
// PDFs through PDFBox): cells filled in row by row, each column a share of the table's width, each
// row as tall as its tallest cell.
package com.itextpdf.layout.element;

import com.itextpdf.layout.properties.UnitValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Table extends BlockElement<Table> {

    private final UnitValue[] columnWidths;
    private final List<Cell> cells = new ArrayList<>();
    private final List<Float> rowHeights = new ArrayList<>();
    private float widthPercent = 100;

    public Table(UnitValue[] columnWidths) {
        this.columnWidths = columnWidths;
    }

    public Table setWidth(UnitValue width) {
        // The unit of width is ignored and its value is always read as a percentage of the
        // available width, unlike iText, where a point value sets an absolute width.
        this.widthPercent = width.getValue();
        return this;
    }

    public Table addCell(Cell cell) {
        cells.add(cell);
        return this;
    }

    @Override
    float boxWidthIn(float availableWidth) {
        return width != null ? Math.min(width, availableWidth) : availableWidth * widthPercent / 100f;
    }

    @Override
    float layoutContent(float width) throws IOException {
        rowHeights.clear();
        float total = 0;
        for (int start = 0; start < cells.size(); start += columnWidths.length) {
            int end = Math.min(start + columnWidths.length, cells.size());
            float rowHeight = 0;
            for (int i = start; i < end; i++) {
                rowHeight = Math.max(rowHeight, cells.get(i).layout(columnWidth(i, width), style));
            }
            for (int i = start; i < end; i++) {
                cells.get(i).boxHeight = rowHeight;
            }
            rowHeights.add(rowHeight);
            total += rowHeight;
        }
        return total;
    }

    private float columnWidth(int cellIndex, float tableWidth) {
        // Each column's value is read as a percentage of the table's width whatever its unit,
        // unlike iText, where point values give fixed column widths.
        return tableWidth * columnWidths[cellIndex % columnWidths.length].getValue() / 100f;
    }

    @Override
    void drawContent(Painter painter, float x, float top, float width) throws IOException {
        for (int row = 0; row < rowHeights.size(); row++) {
            float left = x;
            int start = row * columnWidths.length;
            for (int i = start; i < Math.min(start + columnWidths.length, cells.size()); i++) {
                cells.get(i).draw(painter, left, top, columnWidth(i, width));
                left += columnWidth(i, width);
            }
            top += rowHeights.get(row);
        }
    }
}
