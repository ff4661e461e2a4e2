/*
 * Response with a success flag, a token and the member it belongs to. The member holds an ID,
 * nickname, phone, thumbnail, new and information flags, a consumption time string and a set of
 * role flags. Every field is boxed or a string, so absent keys stay null.
 */
package com.brabenia.ecg.model;

import com.google.gson.annotations.SerializedName;

public class ShopTokenResult {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("data")
    public DataDTO data;

    public static class DataDTO {
        @SerializedName("token")
        public String token;
        @SerializedName("member")
        public MemberDTO member;

        public static class MemberDTO {
            @SerializedName("id")
            public Integer id;
            @SerializedName("nickname")
            public String nickname;
            @SerializedName("phone")
            public String phone;
            @SerializedName("thumbnail")
            public String thumbnail;
            @SerializedName("isInformation")
            public Boolean isInformation;
            @SerializedName("isNew")
            public Boolean isNew;
            @SerializedName("consumptionTime")
            public String consumptionTime;
            @SerializedName("roles")
            public RolesDTO roles;

            /**
             * Each role is a separate Boolean, so a member can hold several roles at once, and a
             * missing flag is null rather than false.
             */
            public static class RolesDTO {
                @SerializedName("isSupplier")
                public Boolean isSupplier;
                @SerializedName("isManager")
                public Boolean isManager;
                @SerializedName("isPickupCenter")
                public Boolean isPickupCenter;
                @SerializedName("isAnchor")
                public Boolean isAnchor;
                @SerializedName("isDistributor")
                public Boolean isDistributor;
            }
        }
    }
}
