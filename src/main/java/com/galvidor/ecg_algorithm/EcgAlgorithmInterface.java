/*
 * Java bridge to the native ecg_algorithm library, loaded when the class first initialises; both
 * methods run natively.
 */
package com.galvidor.ecg_algorithm;

import com.galvidor.ecg_algorithm.bean.RDResult;

public class EcgAlgorithmInterface {
    static {
        System.loadLibrary("ecg_algorithm");
    }

    public native void initializeAlgorithm(int fs);

    public native RDResult calculateHeartRate(float ecgSpk, boolean leadOff);
}
