package com.brabenia.ecg.base.util;

/**
 * 数学工具类
 */
public class MathUtil {

    /**
     * 十六进制字符串转字节数组
     * 2个十六进制字符转换为1个字节
     * 
     * @param hexString 十六进制字符串
     * @return 字节数组
     */
    public static byte[] hexString2Bytes(String hexString) {
        // Two characters make one byte, so a trailing odd character is ignored, e.g. "ABC" gives
        // one byte, 0xAB. An empty string gives an empty array.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        int i = 0;
        int iMax = len - 1;
        
        for (; i <= iMax; i++) {
            int value = (parse(hexString.charAt(i * 2)) << 4) 
                    | parse(hexString.charAt(i * 2 + 1));
            result[i] = (byte) value;
        }
        return result;
    }

    /**
     * 字节数组转十六进制字符串
     * 每个字节转换为2个字符 + 空格
     * 
     * @param bytes 字节数组
     * @return 十六进制字符串，如"48 65 6C 6C 6F "
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(byte2Hex(b));
            sb.append(" ");  // 每个字节后面加空格
        }
        return sb.toString();
    }

    /**
     * 单个字节转十六进制字符串
     * 
     * @param b 字节对象
     * @return 2位大写十六进制字符串，如"6F"
     */
    public static String byte2Hex(Byte b) {
        // A negative byte prints as its unsigned two-digit form, e.g. (byte) -1 gives "FF".
        return String.format("%02x", b).toUpperCase();
    }

    /**
     * 解析单个十六进制字符为数值
     * 
     * 被 hexString2Bytes() 使用
     * 
     * @param c 十六进制字符(0-9, a-f, A-F)
     * @return 对应的数值(0-15)
     */
    private static int parse(char c) {
        int result;
        // Invalid characters are not rejected. The mask at the end forces them into 0–15, e.g. 'G'
        // gives 16 & 0x0f = 0.
        if (c >= 'a') {
            result = c - 'a' + 10;
        } else if (c >= 'A') {
            result = c - 'A' + 10;
        } else {
            result = c - '0';
        }
        return (result & 0x0f);  // 确保只取低4位
    }
}
