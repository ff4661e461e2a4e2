/*
 * Response with a code, a message and one report detail: ID, result data text, status, type,
 * doctor record ID and time.
 */
package com.brabenia.ecg.model;

public class ReportDetailResult {

    public int code;
    public DataBean data;
    public String msg;


    public static class DataBean {
        public int detectionId;

        public String resultData;
        public int detectionStatus;
        public int detectionType;
        public String doctorRecordId;
        public String detectionTime;
    }
}
