/*
 * Request with detection type, member and service type, a detection ID string, and start and end
 * time strings.
 */
package com.brabenia.ecg.model;

public class ReportListRequest {


    public int detectionType ;
    public int memberId;
    public int serviceType;
    public String detectionIds;
    public String endTime;
    public String startTime;
}
