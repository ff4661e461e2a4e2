package com.galvidor.metacorcmdlib.utils;

public class Utils {
    // The frame checksum: the XOR of every byte given.
    public static byte getXor(byte[] data) {
        byte xor = 0;
        for (byte b : data) {
            xor ^= b;
        }
        return xor;
    }
}
