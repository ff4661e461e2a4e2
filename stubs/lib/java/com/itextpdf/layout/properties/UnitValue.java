// Stands in for iText's UnitValue (com.itextpdf, not to be used for its licence; the stand-in
// writes PDFs through PDFBox): a width in percent of the space there is.
package com.itextpdf.layout.properties;

public class UnitValue {

    /**
     * Every value here is a percent of the available space, unlike iText's UnitValue, which can
     * also hold a width in points.
     */
    private final float percent;

    private UnitValue(float percent) {
        this.percent = percent;
    }

    public static UnitValue createPercentValue(float percent) {
        return new UnitValue(percent);
    }

    /** The parts as shares of their sum: {1, 1, 1} gives a third each. */
    public static UnitValue[] createPercentArray(float[] parts) {
        float sum = 0;
        for (float part : parts) {
            sum += part;
        }
        UnitValue[] values = new UnitValue[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = new UnitValue(parts[i] * 100f / sum);
        }
        return values;
    }

    public float getValue() {
        return percent;
    }
}
