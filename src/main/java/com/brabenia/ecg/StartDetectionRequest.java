/*
 * Holds public fields for a request, with no logic or validation.
 */
package com.brabenia.ecg;

public class StartDetectionRequest {
   public String clientType;
   public String clientVersion;
   public long processingTime;
   public String qrcodeStr;
   public int detectionTypeStatus;
   public int encryptedFlag;
   public int samplingRate;
}
