package com.brabenia.ecg.base.util;

/**
 * 日志输出模式常量类，统一管理控制台和文件输出的开关组合
 */
public class LogOutputMode {
    /**
     * 控制台输出开关标志位
     */
    public static final int CONSOLE = 1;

    /**
     * 文件输出开关标志位
     */
    public static final int FILE = 2;

    /**
     * 同时输出到控制台和文件
     */
    public static final int BOTH = CONSOLE | FILE;  // 3

    /**
     * 不输出任何日志
     */
    public static final int NONE = 0;

    /**
     * 私有构造函数，防止实例化
     */
    private LogOutputMode() {
        throw new UnsupportedOperationException("LogOutputMode是一个工具类，不能实例化");
    }

    /**
     * 检查是否包含控制台输出
     * @param flags 标志位组合
     * @return true表示启用控制台输出
     */
    public static boolean hasConsole(int flags) {
        // Flags are bits and can be combined: BOTH is 1|2 = 3, so it passes both hasConsole and
        // hasFile.
        return (flags & CONSOLE) != 0;
    }

    /**
     * 检查是否包含文件输出
     * @param flags 标志位组合
     * @return true表示启用文件输出
     */
    public static boolean hasFile(int flags) {
        return (flags & FILE) != 0;
    }

    /**
     * 检查是否不输出任何日志
     * @param flags 标志位组合
     * @return true表示不输出任何日志
     */
    public static boolean isNone(int flags) {
        // Only an exact 0 counts; NONE has no bit of its own, so it cannot be tested with &.
        return flags == NONE;
    }
}
