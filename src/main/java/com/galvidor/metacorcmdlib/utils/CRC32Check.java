/*
 * Computes an unreflected CRC-32 over a byte array with a 256-entry lookup table, using polynomial
 * 0x4C11DB7, a register seeded with all ones and a final bitwise inversion.
 */
package com.galvidor.metacorcmdlib.utils;

public class CRC32Check {
    public static final int CRC_POLYNOMIAL_VALUE = 0x4C11DB7;
    public static final int CRC32_MASK = 0xFFFFFFFF;

    private static final int CRC_TABLE[] = new int[256];


    private static void MakeCrc32Table() {
        int i, j;
        int CRCtmp;

        // Each entry is its byte value placed in the top eight bits and then divided by the
        // polynomial one bit at a time.
        for (i = 0; i < 256; ++i) {
            CRCtmp = i << 24;
            for (j = 0; j < 8; ++j) {
                if ((CRCtmp & 0x80000000) != 0) {
                    CRCtmp = (CRCtmp << 1) ^ CRC_POLYNOMIAL_VALUE;
                }
                else {
                    CRCtmp = CRCtmp << 1;
                }
            }
            CRC_TABLE[i] = CRCtmp;
        }
    }

    public static int CalcCrc32(byte[] data) {
        // The table is refilled on every call, so it is filled before the loop reads it.
        MakeCrc32Table();

        int index = 0xFF;
        int CRCtmp = CRC32_MASK;
        for (int k = 0; k < data.length; k++) {
            // The masks remove the sign bits from the shift and from the signed byte, which keeps
            // the index within 0-255.
            index = (CRCtmp >> 24 & 0xFF) ^ data[k] & 0xFF;
            CRCtmp = (CRCtmp << 8) ^ CRC_TABLE[index];
        }
        // For an empty input this returns the inverted seed, which is 0.
        CRCtmp = ~CRCtmp;

        return CRCtmp;
    }
}
