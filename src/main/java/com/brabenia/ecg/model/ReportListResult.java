/*
 * Response listing reports. Each report carries bpm and sdnn values, a risk level, status codes,
 * report URLs and a list of doctor report entries.
 */
package com.brabenia.ecg.model;

import java.util.List;

public class ReportListResult {

    public int code;
    public String msg;
    public List<DataBean> data;

    public static class DataBean {
        public int detectionId;
        public int bpm;
        public int sdnn;
        public String riskLevel;
        public String riskLevelDes;
        public String detectionTypeStatus;
        public String emotionReportUrl;
        public String sleepReportUrl;
        public int detectionStatus;
        public int detectionReportStatus;//报告状态：1 生成中，2 已出具
        public int detectionType;
        public String detectionTime;
        /**
         * Boxed, so it may be null when absent, unlike the int status fields.
         */
        public Integer doctorState;//报告状态
        public String reportTypeOfUserNeeds;
        /**
         * One entry per doctor report, each with its own report ID, URL, time and state.
         */
        public List<DoctorInfoVOSBean> doctorInfoVOS;

        public static class DoctorInfoVOSBean {
            public int detectionDoctorInfoId;
            public String reportId;
            public String reportUrl;
            public String reportTime;
            public int state;
        }
    }
}
