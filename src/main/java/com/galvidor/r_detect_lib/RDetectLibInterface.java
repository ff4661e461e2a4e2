package com.galvidor.r_detect_lib;

import com.galvidor.r_detect_lib.bean.RDResultType;

public class RDetectLibInterface {

    // Used to load the 'r_detect_lib' library on application startup.
    static {
        // This uses an underscore, so it loads a different library from com.galvidor.nativelib's
        // "r-detect-lib".
        System.loadLibrary("r_detect_lib");
    }



    public native void reSet();


    /**
     * @param data 通道数据
     * @param CHSerial 通道
     * @return 检测结果
     */
    public native RDResultType calHR(float data, int CHSerial);

    public native void initialBandPassFilter();

    public native float bandPassFilterHandler(float data);
}
