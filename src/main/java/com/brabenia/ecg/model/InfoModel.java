/*
 * Response holding a string code and one user profile record, with every field bound to its JSON
 * key by an annotation. The profile mixes audit fields, identity and contact data, body measures,
 * pacemaker use, and the linked doctor's user ID and account.
 */
package com.brabenia.ecg.model;

import com.google.gson.annotations.SerializedName;

public class InfoModel {
    @SerializedName("code")
    public String code;
    @SerializedName("data")
    public DataDTO data;

    public static class DataDTO {

        /**
         * Audit and bookkeeping fields, all kept as strings.
         */
        @SerializedName("deleted")
        public String deleted;
        @SerializedName("remark")
        public String remark;
        @SerializedName("searchValue")
        public String searchValue;
        @SerializedName("params")
        public ParamsDTO params;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("updateBy")
        public String updateBy;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("createBy")
        public String createBy;

        /**
         * Boxed integers, so absent IDs stay null. Gender, bpm, height and weight are strings
         * here, whereas InfoRequest sends them as Integer, so they need converting when copied
         * across.
         */
        @SerializedName("userId")
        public Integer userId;
        @SerializedName("memberId")
        public Integer memberId;
        @SerializedName("name")
        public String name;
        @SerializedName("gender")
        public String gender;
        @SerializedName("phone")
        public String phone;
        @SerializedName("birthdate")
        public String birthdate;
        @SerializedName("avatarUrl")
        public String avatarUrl;
        @SerializedName("source")
        public String source;
        @SerializedName("bpm")
        public String bpm;
        @SerializedName("height")
        public String height;
        @SerializedName("weight")
        public String weight;
        @SerializedName("wearPacemaker")
        public Integer wearPacemaker;
        @SerializedName("userAddress")
        public String userAddress;
        @SerializedName("doctorUserId")
        public String doctorUserId;
        @SerializedName("doctorRegisteredAccount")
        public String doctorRegisteredAccount;

        /**
         * Has no fields, so no content under params is kept.
         */
        public static class ParamsDTO {
        }
    }
}
