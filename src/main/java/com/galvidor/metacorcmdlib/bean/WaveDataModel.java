/*
 * Wraps one waveform packet, taking the first byte as the packet index and keeping the rest as
 * payload. The type and continuity fields are set only through setters.
 */
package com.galvidor.metacorcmdlib.bean;

import com.galvidor.metacorcmdlib.utils.HexUtils;

/**
 * @description：波形包数据信息
 **/
public class WaveDataModel {
    private int packageCmdType;// 波形数据 、ecg数据
    private int packageType;//波形类型
    private int packageIndex;// 总包号
    private int bagIndex;//小包是否连续
    private byte[] contentArr;

    /**
     * data needs at least one byte, or data[0] throws. A 5-byte packet gives an index from byte 0
     * and a 4-byte payload, and the other int fields stay 0.
     */
    public WaveDataModel(byte[] data){
        packageIndex = HexUtils.byteToInt(data[0]);
        contentArr = HexUtils.copyByteArrays(data,1,data.length-1);
    }

    public int getPackageCmdType() {
        return packageCmdType;
    }

    public void setPackageCmdType(int packageCmdType) {
        this.packageCmdType = packageCmdType;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public int getPackageIndex() {
        return packageIndex;
    }

    public void setPackageIndex(int packageIndex) {
        this.packageIndex = packageIndex;
    }

    public int getBagIndex() {
        return bagIndex;
    }

    public void setBagIndex(int bagIndex) {
        this.bagIndex = bagIndex;
    }

    public byte[] getContentArr() {
        return contentArr;
    }

    public void setContentArr(byte[] contentArr) {
        this.contentArr = contentArr;
    }
}
