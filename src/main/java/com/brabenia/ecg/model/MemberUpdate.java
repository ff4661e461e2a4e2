/*
 * Request body nesting a member's name, phone, gender, birthdate and avatar URL under the
 * memberInfo key. Gender is an Integer.
 */
package com.brabenia.ecg.model;

import com.google.gson.annotations.SerializedName;

public class MemberUpdate {

    @SerializedName("memberInfo")
    public MemberInfoDTO memberInfo;

    public static class MemberInfoDTO {
        @SerializedName("name")
        public String name;
        @SerializedName("phone")
        public String phone;
        @SerializedName("gender")
        public Integer gender;
        @SerializedName("birthdate")
        public String birthdate;
        @SerializedName("avatarUrl")
        public String avatarUrl;
    }
}
