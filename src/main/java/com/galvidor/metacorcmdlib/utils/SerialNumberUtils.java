/*
 * Shortens device serial numbers by dropping characters after a two-character prefix, based on the
 * serial's length. It passes the before and after values to LogUtil.d, which outputs nothing.
 */
package com.galvidor.metacorcmdlib.utils;

/**
 * 序列号处理工具类
 * 处理设备序列号的格式转换
 */
public class SerialNumberUtils {
    
    private static final String TAG = "SerialNumberUtils";
    
    /**
     * 处理设备序列号：保留前两位，16位时去掉其后的第一位和最后一位，14位时去掉其后的第一位
     * 
     * @param originalSN 原始序列号
     * @return 处理后的序列号
     */
    public static String processSerialNumber(String originalSN) {
        // A null string, or one under three characters, is returned unchanged.
        if (originalSN == null || originalSN.length() < 3) {
            return originalSN;
        }
        
        String processedSN;
        
        // 16位序列号：保留前两位，去掉其后的第一位和最后一位
        if (originalSN.length() == 16) {
            String prefix = originalSN.substring(0, 2);
            String suffix = originalSN.substring(2);
            
            if (suffix.length() > 2) {
                // Removes the third and the last characters: "SN0123456789ABCD" becomes
                // "SN123456789ABC".
                processedSN = prefix + suffix.substring(1, suffix.length() - 1);
            } else {
                processedSN = originalSN;
            }
        } else if (originalSN.length() == 14) {
            // 14位序列号：保留前两位，去掉其后的第一位
            String prefix = originalSN.substring(0, 2);
            String suffix = originalSN.substring(2);
            if (suffix.length() > 2) {
                // Removes only the third character: "SN0123456789AB" becomes "SN123456789AB".
                processedSN = prefix + suffix.substring(1);
            } else {
                processedSN = originalSN;
            }
        } else {
            // Serials of any other length pass through unchanged.
            processedSN = originalSN;
        }
        
        LogUtil.d(TAG, "原始序列号: " + originalSN + ", 处理后序列号: " + processedSN);
        return processedSN;
    }
}
