/*
 * Checks BlockDataHandleUtils.getResultBuffer against a page packed by hand, and
 * SerialNumberUtils.processSerialNumber against fixed serials.
 */
package com.galvidor.metacorcmdlib.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SampleDecodingTest {

    // A page of 1536 bytes holds 1024 packed 12-bit samples; each comes out as a signed 16-bit
    // little-endian value centred on 2048.
    @Test
    public void pageUnpacksToCentredSamples() {
        int[] samples = new int[1024];
        byte[] page = new byte[1536];
        for (int i = 0; i < 512; i++) {
            // The samples run up and down over the 12-bit range, so the NUL, high-nibble and sign
            // cases all occur.
            int a = (i * 7) & 0xfff;
            int b = (4095 - i * 5) & 0xfff;
            samples[2 * i] = a - 2048;
            samples[2 * i + 1] = b - 2048;
            page[3 * i] = (byte) (a & 0xff);
            // Three bytes carry two samples, with the high nibbles shared in the middle byte. For
            // i = 1, a = 7 and b = 4090 pack as 07 0F FA and should come out as -2041 and 2042.
            page[3 * i + 1] = (byte) (((a >> 8) << 4) | (b >> 8));
            page[3 * i + 2] = (byte) (b & 0xff);
        }

        byte[] out = BlockDataHandleUtils.getResultBuffer(page);

        assertEquals(2048, out.length);
        for (int i = 0; i < 1024; i++) {
            // Rebuilds the little-endian value; the short cast keeps its sign.
            short value = (short) ((out[2 * i] & 0xff) | (out[2 * i + 1] << 8));
            assertEquals("sample " + i, samples[i], value);
        }
    }

    // The advertised serial: the first two characters stay, the third goes, and a 16-character
    // serial also loses its last one.
    @Test
    public void serialNumbersAreShortenedByLength() {
        assertEquals("AB123456789ABC", SerialNumberUtils.processSerialNumber("AB0123456789ABCD"));
        assertEquals("AB12345678901", SerialNumberUtils.processSerialNumber("AB012345678901"));
        // A 6-character serial comes back whole; only the 14- and 16-character cases are
        // shortened.
        assertEquals("AB0123", SerialNumberUtils.processSerialNumber("AB0123"));
        assertEquals(null, SerialNumberUtils.processSerialNumber(null));
    }
}
