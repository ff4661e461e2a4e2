/*
 * Request body with a user's profile under annotated JSON keys, plus an SMS code and a list of
 * label and value pairs for medical histories.
 */
package com.brabenia.ecg.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InfoRequest {

    @SerializedName("userId")
    public Integer userId;
    @SerializedName("memberId")
    public Integer memberId;
    @SerializedName("name")
    public String name;
    /**
     * Numeric fields are boxed, so any left null is skipped by Gson's default serialization
     * instead of being sent as 0.
     */
    @SerializedName("gender")
    public Integer gender;
    @SerializedName("birthdate")
    public String birthdate;
    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("source")
    public String source;
    @SerializedName("bpm")
    public Integer bpm;
    @SerializedName("height")
    public Integer height;
    @SerializedName("weight")
    public Integer weight;
    @SerializedName("wearPacemaker")
    public Integer wearPacemaker;
    @SerializedName("userAddress")
    public String userAddress;
    @SerializedName("smsCode")
    public String smsCode;
    @SerializedName("medicalHistories")
    public List<MedicalHistoriesDTO> medicalHistories;
    @SerializedName("phone")
    public String phone;

    /**
     * One history entry; both label and value are plain strings.
     */
    public static class MedicalHistoriesDTO {
        @SerializedName("label")
        public String label;
        @SerializedName("value")
        public String value;
    }
}
