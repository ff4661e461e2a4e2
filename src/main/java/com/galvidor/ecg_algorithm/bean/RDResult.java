/*
 * Result object returned by the native calculateHeartRate call, with two public fields.
 */
package com.galvidor.ecg_algorithm.bean;

public class RDResult {
    public float iHrRes;
    public int iArrCodeRes;
}
