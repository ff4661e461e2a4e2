/*
 * Raises exceptions to exercise crash logging. The first two throw uncaught runtime exceptions, a
 * null dereference and index 10 of a five-element array, which reach the installed default
 * handler, such as CrashHandler after init. The other three either catch their exception or only
 * log, through CrashHandler.logException or LogUtil's crash and exception methods.
 */
package com.brabenia.ecg.base.util;

public class CrashTestUtil {
    
    /**
     * 测试空指针异常
     */
    public static void testNullPointerException() {
        LogUtil.i("开始测试空指针异常...");
        String text = null;
        text.length(); // 这会抛出空指针异常
    }
    
    /**
     * 测试数组越界异常
     */
    public static void testArrayIndexOutOfBoundsException() {
        LogUtil.i("开始测试数组越界异常...");
        int[] array = new int[5];
        int value = array[10]; // 这会抛出数组越界异常
    }
    
    /**
     * 测试捕获的异常记录
     */
    public static void testCaughtException() {
        try {
            LogUtil.i("开始测试捕获的异常...");
            String text = null;
            text.length();
        } catch (Exception e) {
            // Uses the static method, so this works even when CrashHandler.init has not run.
            CrashHandler.logException("TEST", "测试捕获的异常", e);
            LogUtil.i("捕获的异常已记录到日志中");
        }
    }
    
    /**
     * 测试手动崩溃日志记录
     */
    public static void testManualCrashLog() {
        LogUtil.i("开始测试手动崩溃日志记录...");
        LogUtil.crash("=== 模拟崩溃信息 ===\n" +
                    "这是一个测试崩溃日志\n" +
                    "用于验证崩溃日志记录功能是否正常工作\n" +
                    "=== 测试结束 ===\n");
        LogUtil.i("手动崩溃日志已记录");
    }
    
    /**
     * 测试异常日志记录
     */
    public static void testExceptionLog() {
        LogUtil.i("开始测试异常日志记录...");
        try {
            int result = 10 / 0; // 这会抛出算术异常
        } catch (ArithmeticException e) {
            LogUtil.exception("测试算术异常", e);
            LogUtil.i("异常日志已记录");
        }
    }
}
