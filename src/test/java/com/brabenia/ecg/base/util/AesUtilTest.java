/*
 * Round-trips 100 bytes through AesUtil. The 100 bytes round down to 96, two whole 48-byte units,
 * and the encrypted output keeps that length, differs from the plain bytes and decrypts back to
 * them.
 */
package com.brabenia.ecg.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import java.util.Arrays;

public class AesUtilTest {

    // Uploaded blocks are encrypted in whole 48-byte units (multiples of 16 and 3); the rest is cut.
    @Test
    public void roundTripKeepsTheWholeUnits() throws Exception {
        byte[] data = new byte[100];
        // Multiplying by 31 and keeping the low byte gives varied values, not a run of zeros.
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i * 31);
        }

        byte[] encrypted = AesUtil.encrypt(data);

        assertEquals(96, encrypted.length);
        assertFalse(Arrays.equals(Arrays.copyOf(data, 96), encrypted));
        assertArrayEquals(Arrays.copyOf(data, 96), AesUtil.decrypt(encrypted));
    }
}
