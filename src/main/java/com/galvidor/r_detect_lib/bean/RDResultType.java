/*
 * Mutable holder pairing a float result value with an integer code result.
 */
package com.galvidor.r_detect_lib.bean;

public class RDResultType {
	public float iHrRes;
	public int iArrCodeRes;
}
