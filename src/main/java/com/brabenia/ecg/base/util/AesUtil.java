/*
 * Encrypts and decrypts byte arrays with AES in ECB mode without padding, using the fixed key KEY
 * one 16-byte block at a time, and converts between bytes and uppercase hex. encrypt first trims
 * its input with findValidLength, while decrypt processes every whole block it is given.
 * padTo16Bytes zero-fills a short array to a single block.
 */
package com.brabenia.ecg.base.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    private static final byte[] KEY = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);

    public static byte[] encrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        SecretKeySpec keySpec = new SecretKeySpec(KEY, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);

        // Trimmed to the largest multiple of 48 that does not exceed the length. For example, 100
        // bytes become 96, which is six blocks, and the last four bytes are dropped. Input shorter
        // than 48 bytes yields an empty array.
        int validLength = findValidLength(data.length); //需要加密的数据大小，需要是16和3的倍数，多余部分被截去
        int blockCount = validLength / 16;
        byte[] encrypted = new byte[blockCount * 16];

        for (int i = 0; i < blockCount; i++) {
            int start = i * 16;
            byte[] block = Arrays.copyOfRange(data, start, start + 16);
            byte[] encryptedBlock = cipher.doFinal(block);
            System.arraycopy(encryptedBlock, 0, encrypted, start, 16);
        }

        return encrypted;
    }

    private static int findValidLength(int n) {
        for (int i = n; i > 0; i--) {
            if (i % 16 == 0) {
                if (i % 3 == 0) {  //需要加密的数据大小，需要能被16和3整除
                    return i;
                }
            }
        }
        return 0; // 不存在符合条件的整数时
    }

    // 解密函数
    public static byte[] decrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        SecretKeySpec keySpec = new SecretKeySpec(KEY, "AES");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);

        // Bytes past the last whole block are not decrypted and stay zero in the result, which
        // keeps the input's length.
        int blockCount = data.length / 16;
        byte[] decrypted = new byte[data.length];

        for (int i = 0; i < blockCount; i++) {
            int start = i * 16;
            byte[] block = Arrays.copyOfRange(data, start, start + 16);
            byte[] decryptedBlock = cipher.doFinal(block);
            System.arraycopy(decryptedBlock, 0, decrypted, start, 16);
        }

        return decrypted;
    }

    public static byte[] padTo16Bytes(byte[] data) {
        // An array of exactly 16 bytes is returned itself, not a copy, and shorter input gets
        // trailing zero bytes.
        if (data.length == 16) return data;
        byte[] padded = new byte[16];
        System.arraycopy(data, 0, padded, 0, data.length);
        return padded;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b));
        return sb.toString();
    }

    public static byte[] hexToBytes(String hex) {
        int len = hex.length();
        // Expects an even-length string, and each pair of digits becomes one byte with the high
        // digit first, so "7F" gives 127.
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4)
                    + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }
}
