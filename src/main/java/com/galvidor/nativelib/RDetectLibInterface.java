package com.galvidor.nativelib;

public class RDetectLibInterface {

    // Used to load the 'r-detect-lib' library on application startup.
    static {
        // If this library is absent, class initialization throws UnsatisfiedLinkError.
        System.loadLibrary("r-detect-lib");
    }



    public native void reSet();


    /**
     * @param data 通道数据
     * @param CHSerial 通道
     * @return 心率数
     */
    public native int calHR(float data, int CHSerial);
}
