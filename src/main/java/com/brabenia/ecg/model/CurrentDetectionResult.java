/*
 * Response for the current detection: an int code, a message and a nested DataBean with index and
 * page positions and a detection ID. Both classes build their toString output by joining their
 * fields in order.
 */
package com.brabenia.ecg.model;

public class CurrentDetectionResult {

    /**
     * A primitive int, so it reads as 0 if never set.
     */
    public int code;
    public DataBean data;
    public String msg;

    @Override
    public String toString() {
        // data is printed through DataBean.toString, or as data=null when absent.
        return "CurrentDetectionResult{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static class DataBean {
        /**
         * These two are boxed and can be null when unset, unlike the int fields below, which
         * default to 0.
         */
        public Integer dataIndex;
        public Integer dataPageIndex;
        public String detectionId;
        public int detectionId2Minutes;
        public int endPageIndex;

        @Override
        public String toString() {
            return "DataBean{" +
                    "dataIndex=" + dataIndex +
                    ", dataPageIndex=" + dataPageIndex +
                    ", detectionId='" + detectionId + '\'' +
                    ", detectionId2Minutes=" + detectionId2Minutes +
                    ", endPageIndex=" + endPageIndex +
                    '}';
        }
    }
}
