/*
 * Unpacks 1536 bytes of packed 12-bit samples into 2048 bytes of signed 16-bit little-endian
 * samples. Each loop pass turns three input bytes into four output bytes.
 */
package com.galvidor.metacorcmdlib.utils;

public class BlockDataHandleUtils {
    /**
     * Only the first 1536 bytes are read, which is 512 groups and 1024 samples; a shorter array
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int ORIGINAL_DATA_COUNT = 1536;

    // Every 3 input bytes hold two 12-bit samples; each is shifted by -2048 and written as a little-endian 16-bit value.
    public static byte[] getResultBuffer(byte[] data) {
        byte[] result = new byte[2048];
        int srcIndex = 0;
        int dstIndex = 0;
        while (srcIndex < ORIGINAL_DATA_COUNT) {
            int firstByte = HexUtils.byteToInt(data[srcIndex]);
            int secondIndex = srcIndex + 1;
            int secondByte = HexUtils.byteToInt(data[secondIndex]);
            int thirdIndex = secondIndex + 1;
            int thirdByte = HexUtils.byteToInt(data[thirdIndex]);
            // The high nibble of the second byte supplies bits 8-11: for inputs 0x34 and 0xA1 this
            // gives 0xA34 = 2612, and minus 2048 that is 564.
            int firstValue = ((secondByte & 240) * 16) + firstByte - 2048;
            result[dstIndex] = (byte) (firstValue & 255);
            // The shift is arithmetic, so negative results keep their two's-complement high byte.
            result[dstIndex + 1] = (byte) ((firstValue >> 8) & 255);
            int lastIndex = dstIndex + 3;
            int secondValue = (((secondByte & 15) * 256) + thirdByte) - 2048;
            result[dstIndex + 2] = (byte) (secondValue & 255);
            dstIndex += 4;
            result[lastIndex] = (byte) ((secondValue >> 8) & 255);
            srcIndex = thirdIndex + 1;
        }
        return result;
    }
}
