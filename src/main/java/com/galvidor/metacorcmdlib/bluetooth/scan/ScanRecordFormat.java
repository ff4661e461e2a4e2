/*
 * Parses raw advertisement bytes once, in parseFromBytes, and keeps only the manufacturer-specific
 * payload, as text, for the app to read.
 */
package com.galvidor.metacorcmdlib.bluetooth.scan;

import java.nio.charset.StandardCharsets;

/**
 * The parts of an advertisement that the app reads. The recorder puts its serial number, as ASCII
 * text, as the whole payload of the manufacturer-specific record (AD type 0xFF).
 */
public class ScanRecordFormat {
    private static final int TYPE_MANUFACTURER_SPECIFIC_DATA = 0xFF;

    private String manufacturerSpecificData;

    // Walks the [length][type][data] structures; a zero length or a cut structure ends the record.
    public static ScanRecordFormat parseFromBytes(byte[] scanRecord) {
        ScanRecordFormat format = new ScanRecordFormat();
        int i = 0;
        while (scanRecord != null && i < scanRecord.length) {
            int len = scanRecord[i] & 0xff;
            // Each structure spans len+1 bytes from i, so its last byte, at i+len, must lie inside
            // the array.
            if (len == 0 || i + len >= scanRecord.length) {
                break;
            }
            if ((scanRecord[i + 1] & 0xff) == TYPE_MANUFACTURER_SPECIFIC_DATA) {
                // The data starts after the length and type bytes and is len-1 long: [03 FF x y]
                // gives the two bytes x y, and i then moves on by 4. A later 0xFF structure
                // replaces an earlier one.
                format.manufacturerSpecificData = new String(scanRecord, i + 2, len - 1, StandardCharsets.US_ASCII);
            }
            i += len + 1;
        }
        return format;
    }

    // Null when the advertisement has no manufacturer-specific record.
    public String getManufacturerSpecificData() {
        return manufacturerSpecificData;
    }
}
