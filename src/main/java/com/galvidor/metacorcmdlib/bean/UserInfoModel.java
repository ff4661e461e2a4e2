/*
 * Converts a patient profile to and from a fixed 124-byte record that holds, in order, a 20-byte
 * name, a 16-byte phone number, 4 bytes each for gender, age, height and weight, a 12-byte patient
 * ID and a 60-byte reserve block. The byte constructor slices the record at fixed offsets and
 * builds a readable summary. getUserInfoByte fits each field with shapeField and joins them back
 * in the same order.
 */
package com.galvidor.metacorcmdlib.bean;

import android.util.Log;

import com.galvidor.metacorcmdlib.utils.HexUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class UserInfoModel implements Serializable {
    private String name;
    private String phoneNo;
    private String gender;
    private String age;
    private String height;
    private String weight;
    private String adviceId;
    private byte[] reserveInfo;

    /**
     * Only the byte constructor fills this summary, so it is null for objects made with the other
     * constructors.
     */
    public String getUserInfoStr() {
        return userInfoStr;
    }

    private String userInfoStr;

    public UserInfoModel(String name, String phoneNo, String gender, String age, String height, String weight, String adviceId, byte[] reserveInfo) {
        this.name = name;
        this.phoneNo = phoneNo;
        this.gender = gender;
        this.age = age;
        this.height = height;
        this.weight = weight;
        this.adviceId = adviceId;
        this.reserveInfo = reserveInfo;
    }

    public UserInfoModel() {
    }

    /**
     * The offsets assume a 124-byte record, since the reserve slice starts at 64 and spans 60.
     * Only the name is decoded as UTF-8, and the other fields use the platform default charset,
     * matching getUserInfoByte. Zero padding is kept in the strings, so a 3-byte name decodes with
     * 17 trailing NUL characters.
     */
    public UserInfoModel(byte[] content) {
        try {
            name = new String(HexUtils.copyByteArrays(content, 0, 20), StandardCharsets.UTF_8.toString());
            phoneNo = new String(HexUtils.copyByteArrays(content, 20, 16));
            gender = new String(HexUtils.copyByteArrays(content, 36, 4));
            age = new String(HexUtils.copyByteArrays(content, 40, 4));
            height = new String(HexUtils.copyByteArrays(content, 44, 4));
            weight = new String(HexUtils.copyByteArrays(content, 48, 4));
            adviceId = new String(HexUtils.copyByteArrays(content, 52, 12));
            reserveInfo = HexUtils.copyByteArrays(content, 64, 60);
            userInfoStr = "name:" + name
                    + "\nphoneNo:" + phoneNo
                    + "\ngender:" + gender
                    + "\nage:" + age
                    + "\nheight:" + height
                    + "\nweight:" + weight
                    + "\nAdviceId:" + adviceId
                    + "\nReserveInfor:" + HexUtils.formatHexString(reserveInfo,true);
            Log.d("reserveInfo",userInfoStr);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every String field must be non-null here, because getBytes on null throws. A null
     * reserveInfo is allowed and becomes 60 zero bytes. The fitted lengths add up to 124 bytes,
     * the layout the byte constructor reads.
     */
    public byte[] getUserInfoByte() {

        byte[] contentBytes = HexUtils.catByteArrays(shapeField(name.getBytes(StandardCharsets.UTF_8), 20), //姓名
                shapeField(phoneNo.getBytes(), 16)//电话号码
        );//第一个数组
        contentBytes = HexUtils.catByteArrays(contentBytes, shapeField(gender.getBytes(), 4));//性别
        contentBytes = HexUtils.catByteArrays(contentBytes, shapeField(age.getBytes(), 4));//年龄
        contentBytes = HexUtils.catByteArrays(contentBytes, shapeField(height.getBytes(), 4));//身高
        contentBytes = HexUtils.catByteArrays(contentBytes, shapeField(weight.getBytes(), 4));//体重
        contentBytes = HexUtils.catByteArrays(contentBytes, shapeField(adviceId.getBytes(), 12));//病人ID
        contentBytes = HexUtils.catByteArrays(contentBytes, shapeField(reserveInfo, 60));//预留字段
        return contentBytes;
    }

    /**
     * Fits a field to needLen bytes. Shorter input is zero-padded at the end, longer input keeps
     * its first needLen bytes, and input of equal length is returned as the same array. For
     * example, "abc" with needLen 4 gives 61 62 63 00.
     */
    public byte[] shapeField(byte[] field, int needLen) {

        byte[] sendBytes = null;
        if (field != null) {

            if (field.length < needLen) {
                int needReserveLen = needLen - field.length;
                sendBytes = HexUtils.catByteArrays(field, new byte[needReserveLen]);
            } else if (field.length > needLen) {
                sendBytes = HexUtils.copyByteArrays(field, 0, needLen);
            } else {
                sendBytes = field;
            }
        } else {
            // A null field becomes an all-zero block and skips the debug log below.
            return new byte[needLen];
        }
        Log.d("UserInfoModel", HexUtils.formatHexString(sendBytes, true));
        return sendBytes;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(String adviceId) {
        this.adviceId = adviceId;
    }

    public byte[] getReserveInfo() {
        return reserveInfo;
    }

    public void setReserveInfo(byte[] reserveInfo) {
        this.reserveInfo = reserveInfo;
    }
}
