/*
 * Payment response with memo, result and resultStatus as strings. ResultDTO models a nested
 * structure with a sign, its sign type and an alipay_trade_app_pay_response object. Its
 * annotations map the snake_case keys to camelCase fields.
 */
package com.brabenia.ecg.model;

import com.google.gson.annotations.SerializedName;

public class PayResponse {

    @SerializedName("memo")
    public String memo;
    /**
     * Held as a plain String, and no field of this class has type ResultDTO, so reading it as that
     * structure needs a separate parse.
     */
    @SerializedName("result")
    public String result;
    @SerializedName("resultStatus")
    public String resultStatus;

    public static class ResultDTO {
        @SerializedName("alipay_trade_app_pay_response")
        public AlipayTradeAppPayResponseDTO alipayTradeAppPayResponse;
        @SerializedName("sign")
        public String sign;
        @SerializedName("sign_type")
        public String signType;

        public static class AlipayTradeAppPayResponseDTO {
            @SerializedName("code")
            public String code;
            @SerializedName("msg")
            public String msg;
            @SerializedName("app_id")
            public String appId;
            @SerializedName("charset")
            public String charset;
            /**
             * Timestamps and amounts are kept as strings, with no date or number parsing.
             */
            @SerializedName("timestamp")
            public String timestamp;
            @SerializedName("out_trade_no")
            public String outTradeNo;
            @SerializedName("total_amount")
            public String totalAmount;
            @SerializedName("trade_no")
            public String tradeNo;
            @SerializedName("seller_id")
            public String sellerId;
        }
    }
}
