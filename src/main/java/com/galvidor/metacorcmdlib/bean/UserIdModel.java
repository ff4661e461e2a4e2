/*
 * Holds one user-identity entry, a user ID or a save-data-only flag tagged with its NameType,
 * either parsed from a type-length-value byte block or built from a string and a type.
 */
package com.galvidor.metacorcmdlib.bean;

import com.galvidor.metacorcmdlib.constants.NameType;
import com.galvidor.metacorcmdlib.utils.HexUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

/**
 * @description: 用户ID信息
 **/
public class UserIdModel implements Serializable {
    private String userId;
    private String flag;
    private NameType nameType;

    /**
     * Byte 0 is the type code and byte 1 the text length, and the text starts at offset 2, so
     * {type, 3, 'a','b','c'} gives "abc". A type code matching neither NameType leaves nameType
     * null.
     */
    public UserIdModel(byte[] content){
        int typeCode = HexUtils.byteToInt(content[0]);
        int len = HexUtils.byteToInt(content[1]);
        byte[] userIdData = HexUtils.copyByteArrays(content, 2, len);
        if (typeCode == NameType.USER_ID.getType()) {
            this.nameType = NameType.USER_ID;
        } else if (typeCode == NameType.SAVE_DATA_ONLY_FLAG.getType()) {
            this.nameType = NameType.SAVE_DATA_ONLY_FLAG;
        }
        try {
            // For both accepted type codes the text lands in userId, and flag stays null here.
            this.userId = new String(userIdData, StandardCharsets.UTF_8.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any other type, including null, stores no text but is still recorded in nameType.
     */
    public UserIdModel(String stringData, NameType type){
        if (type == NameType.USER_ID){
            this.userId = stringData;
        } else if (type == NameType.SAVE_DATA_ONLY_FLAG) {
            this.flag = stringData;
        }
        this.nameType = type;
    }
    public UserIdModel(){

    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public NameType getNameType() {
        return nameType;
    }

    public void setNameType(NameType nameType) {
        this.nameType = nameType;
    }
}
