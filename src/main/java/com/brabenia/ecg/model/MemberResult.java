/*
 * Response with a success flag and a member summary: points, coupons, profile, several flags, two
 * grade objects and balance figures. Each field is mapped to its JSON key by an annotation, and
 * all are boxed, so missing values stay null.
 */
package com.brabenia.ecg.model;

import com.google.gson.annotations.SerializedName;

public class MemberResult {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("data")
    public DataDTO data;

    public static class DataDTO {
        @SerializedName("integrals")
        public Integer integrals;
        @SerializedName("coupons")
        public Integer coupons;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("thumbnail")
        public String thumbnail;
        @SerializedName("phone")
        public String phone;
        @SerializedName("isInformation")
        public Boolean isInformation;
        @SerializedName("isSign")
        public Boolean isSign;
        /**
         * memberGrade holds the full grade details, including discount and perks, while
         * upMemberGrade holds only a growth value and a grade name.
         */
        @SerializedName("memberGrade")
        public MemberGradeDTO memberGrade;
        @SerializedName("upMemberGrade")
        public UpMemberGradeDTO upMemberGrade;
        @SerializedName("enableGift")
        public Boolean enableGift;
        @SerializedName("enableRecharge")
        public Boolean enableRecharge;
        @SerializedName("capitalAmount")
        public Double capitalAmount;
        /**
         * Double here, while UpMemberGradeDTO keeps growthValue as an Integer, so compare the two
         * as numbers rather than by type.
         */
        @SerializedName("growthValue")
        public Double growthValue;

        public static class MemberGradeDTO {
            @SerializedName("gradeName")
            public String gradeName;
            @SerializedName("integral")
            public Integer integral;
            @SerializedName("couponGift")
            public Boolean couponGift;
            @SerializedName("isDeliverFee")
            public Boolean isDeliverFee;
            @SerializedName("discount")
            public Double discount;
            @SerializedName("productId")
            public Integer productId;
        }

        public static class UpMemberGradeDTO {
            @SerializedName("growthValue")
            public Integer growthValue;
            @SerializedName("gradeName")
            public String gradeName;
        }
    }
}
