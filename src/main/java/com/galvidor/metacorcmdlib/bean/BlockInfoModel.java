/*
 * Decodes a fixed-layout binary block header into named fields, builds a multi-line text summary
 * of them, and lets the result move between Android components as a Parcelable or be
 * Java-serialized. The byte-array constructor is the entry point from raw data: it slices each
 * field at a fixed offset through HexUtils, stores it through the setters, then composes and logs
 * blockInfoStr. The Parcel constructor and writeToParcel carry every field, the summary included,
 * in one shared order, so a parcelled copy keeps the summary without decoding the bytes again.
 */
package com.galvidor.metacorcmdlib.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.galvidor.metacorcmdlib.utils.HexUtils;

import java.io.Serializable;
import java.util.Arrays;

public class BlockInfoModel implements Serializable, Parcelable {
    /**
     * Filled by the byte constructor from fixed offsets; the integer fields come from one byte,
     * two bytes (SampleRate only) or four bytes of the input.
     */
    private int SampleRate;
    private int LeadCnt;
    private int LeadType;
    private int StartTimeStamp;
    private int EndTimeStamp;
    private int SaveDataLen;
    private int BeginPageIndex;
    private int EndPageIndex;
    /**
     * Text made by HexUtils.formatHexString from the 8 bytes at offsets 24 to 31, not a numeric
     * value.
     */
    private String MacAddr;
    /**
     * The three length fields are stored as read; the matching buffers are still copied at their
     * full fixed widths of 23, 32 and 20 bytes, not trimmed to these lengths.
     */
    private int IDNumberLen;
    private byte[] IdNumberBuf;
    private int UserIdLen;
    private int SaveDataOnlyFlagLen;
    private int EndBlkValue;
    private int SampleDivideVal;
    private byte[] UserIDStrBuf;
    private byte[] SaveDataOnlyFlagBuf;
    private int AuxType0;
    private int AuxType1;
    private int AuxType2;
    private int AuxType3;
    private int StartBagIndex;
    private int EndBagIndex;
    private int CrcValue;
    /**
     * Summary built once at the end of the byte constructor; no setter rebuilds it, so it goes
     * stale after a field is changed through a setter.
     */
    private String blockInfoStr;

    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray lets the
     * framework allocate typed arrays.
     */
    public static final Creator<BlockInfoModel> CREATOR = new Creator<BlockInfoModel>() {
        @Override
        public BlockInfoModel createFromParcel(Parcel in) {
            return new BlockInfoModel(in);
        }

        @Override
        public BlockInfoModel[] newArray(int size) {
            return new BlockInfoModel[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added, removed or moved
     * in one method must be changed at the same position in the other, or every later value is
     * read from the wrong slot.
     */
    protected BlockInfoModel(Parcel in) {
        SampleRate = in.readInt();
        LeadCnt = in.readInt();
        LeadType = in.readInt();
        StartTimeStamp = in.readInt();
        EndTimeStamp = in.readInt();
        SaveDataLen = in.readInt();
        BeginPageIndex = in.readInt();
        EndPageIndex = in.readInt();
        MacAddr = in.readString();
        IDNumberLen = in.readInt();
        IdNumberBuf = in.createByteArray();
        UserIdLen = in.readInt();
        SaveDataOnlyFlagLen = in.readInt();
        EndBlkValue = in.readInt();
        SampleDivideVal = in.readInt();
        UserIDStrBuf = in.createByteArray();
        SaveDataOnlyFlagBuf = in.createByteArray();
        AuxType0 = in.readInt();
        AuxType1 = in.readInt();
        AuxType2 = in.readInt();
        AuxType3 = in.readInt();
        StartBagIndex = in.readInt();
        EndBagIndex = in.readInt();
        CrcValue = in.readInt();
        blockInfoStr = in.readString();
    }

    /**
     * Lists every field; byte buffers print as signed values through Arrays.toString, e.g. a
     * buffer holding 0x41 and 0xFF prints as [65, -1].
     */
    @Override
    public String toString() {
        return "BlockInfoModel{" +
                "SampleRate=" + SampleRate +
                ", LeadCnt=" + LeadCnt +
                ", LeadType=" + LeadType +
                ", StartTimeStamp=" + StartTimeStamp +
                ", EndTimeStamp=" + EndTimeStamp +
                ", SaveDataLen=" + SaveDataLen +
                ", BeginPageIndex=" + BeginPageIndex +
                ", EndPageIndex=" + EndPageIndex +
                ", MacAddr='" + MacAddr + '\'' +
                ", IDNumberLen=" + IDNumberLen +
                ", IdNumberBuf=" + Arrays.toString(IdNumberBuf) +
                ", UserIdLen=" + UserIdLen +
                ", SaveDataOnlyFlagLen=" + SaveDataOnlyFlagLen +
                ", EndBlkValue=" + EndBlkValue +
                ", SampleDivideVal=" + SampleDivideVal +
                ", UserIDStrBuf=" + Arrays.toString(UserIDStrBuf) +
                ", SaveDataOnlyFlagBuf=" + Arrays.toString(SaveDataOnlyFlagBuf) +
                ", AuxType0=" + AuxType0 +
                ", AuxType1=" + AuxType1 +
                ", AuxType2=" + AuxType2 +
                ", AuxType3=" + AuxType3 +
                ", StartBagIndex=" + StartBagIndex +
                ", EndBagIndex=" + EndBagIndex +
                ", CrcValue=" + CrcValue +
                ", blockInfoStr='" + blockInfoStr + '\'' +
                '}';
    }

    /**
     * Returns the same string as getStrBlockInfo.
     */
    public String getBlockInfoStr() {
        return blockInfoStr;
    }

    /**
     * Offsets 0 to 127 are laid out back to back, e.g. IdNumberBuf covers 33 to 55 so UserIdLen
     * sits at 56, and CrcValue takes the last four bytes 124 to 127. An array shorter than 116
     * bytes fails on the direct data[n] reads.
     */
    public BlockInfoModel(byte[] data) {
        // SampleRate is the only two-byte field, built from bytes 0 and 1 in a fresh two-element
        // array, while the later multi-byte fields are sliced with copyByteArrays.
        setSampleRate(HexUtils.byteArrToIntLE(new byte[]{data[0], data[1]}));
        setLeadCnt(HexUtils.byteToInt(data[2]));
        setLeadType(HexUtils.byteToInt(data[3]));
        // Five four-byte integer fields in a row start at offsets 4, 8, 12, 16 and 20, each sliced
        // with copyByteArrays(data, offset, 4).
        setStartTimeStamp(HexUtils.byteArrToIntLE(HexUtils.copyByteArrays(data, 4, 4)));
        setEndTimeStamp(HexUtils.byteArrToIntLE(HexUtils.copyByteArrays(data, 8, 4)));
        setSaveDataLen(HexUtils.byteArrToIntLE(HexUtils.copyByteArrays(data, 12, 4)));
        setBeginPageIndex(HexUtils.byteArrToIntLE(HexUtils.copyByteArrays(data, 16, 4)));
        setEndPageIndex(HexUtils.byteArrToIntLE(HexUtils.copyByteArrays(data, 20, 4)));
        setMacAddr(HexUtils.formatHexString(HexUtils.copyByteArrays(data, 24, 8)));
        // A length byte at 32 precedes the 23-byte IdNumberBuf, then four single-byte values
        // follow at 56 to 59.
        setIDNumberLen(HexUtils.byteToInt(data[32]));
        setIdNumberBuf(HexUtils.copyByteArrays(data, 33, 23));
        setUserIdLen(HexUtils.byteToInt(data[56]));
        setSaveDataOnlyFlagLen(HexUtils.byteToInt(data[57]));
        setEndBlkValue(HexUtils.byteToInt(data[58]));
        setSampleDivideVal(HexUtils.byteToInt(data[59]));
        // UserIDStrBuf spans 60 to 91 and SaveDataOnlyFlagBuf 92 to 111, followed by the four
        // AuxType bytes at 112 to 115.
        setUserIDStrBuf(HexUtils.copyByteArrays(data, 60, 32));
        setSaveDataOnlyFlagBuf(HexUtils.copyByteArrays(data, 92, 20));
        setAuxType0(HexUtils.byteToInt(data[112]));
        setAuxType1(HexUtils.byteToInt(data[113]));
        setAuxType2(HexUtils.byteToInt(data[114]));
        setAuxType3(HexUtils.byteToInt(data[115]));
        // The last three four-byte fields sit at 116, 120 and 124; CrcValue is stored as read.
        setStartBagIndex(HexUtils.byteArrToIntLE(HexUtils.copyByteArrays(data, 116, 4)));
        setEndBagIndex(HexUtils.byteArrToIntLE(HexUtils.copyByteArrays(data, 120, 4)));
        setCrcValue(HexUtils.byteArrToIntLE(HexUtils.copyByteArrays(data, 124, 4)));
        // Built from the getters after every setter above has run, so it shows the decoded values;
        // the two ID buffers become text through new String, which uses the platform default
        // charset, while SaveDataOnlyFlagBuf goes through formatHexString instead.
        this.blockInfoStr = "SampleRate:" + getSampleRate() + " LeadCnt:" + getLeadCnt() + " LeadType:" + getLeadType()
                + "\nStartTimeStamp:" + getStartTimeStamp() + "\nEndTimeStamp:" + getEndTimeStamp()
                + "\nSaveDataLen:" + getSaveDataLen() + "\nBeginPageIndex:" + getBeginPageIndex() + "\nEndPageIndex:"
                + getEndPageIndex() + "\nMacAddr:" + getMacAddr() + "\nIDNumberLen:" + getIDNumberLen()
                + "  IdNumberBuf:" + new String(getIdNumberBuf()) + "\nUserIdLen:" + getUserIdLen()
                + "\nSaveDataOnlyFlagLen:" + getSaveDataOnlyFlagLen() + "\nEndBlkValue:" + getEndBlkValue()
                + "\nUserIDStrBuf:" + new String(getUserIDStrBuf()) + "\nSaveDataOnlyFlagBuf:" + HexUtils.formatHexString(getSaveDataOnlyFlagBuf(), true)
                + "\nAuxType0:" + getAuxType0() + "  AuxType1:" + getAuxType1() + "  AuxType2:"
                + getAuxType2() + "  AuxType3:" + getAuxType3() + "\nStartBagIndex:" + getStartBagIndex()
                + "  EndBagIndex:" + getEndBagIndex() + "\nCrcValue:" + getCrcValue();
        // Logs the summary at debug level on every construction from bytes.
        Log.d("BlockInfoModel", blockInfoStr);
    }

    public String getStrBlockInfo() {
        return blockInfoStr;
    }

    public int getSampleRate() {
        return SampleRate;
    }

    public void setSampleRate(int sampleRate) {
        SampleRate = sampleRate;
    }

    public int getLeadCnt() {
        return LeadCnt;
    }

    public void setLeadCnt(int leadCnt) {
        LeadCnt = leadCnt;
    }

    public int getLeadType() {
        return LeadType;
    }

    public void setLeadType(int leadType) {
        LeadType = leadType;
    }

    public int getStartTimeStamp() {
        return StartTimeStamp;
    }

    public void setStartTimeStamp(int startTimeStamp) {
        StartTimeStamp = startTimeStamp;
    }

    public int getEndTimeStamp() {
        return EndTimeStamp;
    }

    public void setEndTimeStamp(int endTimeStamp) {
        EndTimeStamp = endTimeStamp;
    }

    public int getSaveDataLen() {
        return SaveDataLen;
    }

    public void setSaveDataLen(int saveDataLen) {
        SaveDataLen = saveDataLen;
    }

    public int getBeginPageIndex() {
        return BeginPageIndex;
    }

    public void setBeginPageIndex(int beginPageIndex) {
        BeginPageIndex = beginPageIndex;
    }

    public int getEndPageIndex() {
        return EndPageIndex;
    }

    public void setEndPageIndex(int endPageIndex) {
        EndPageIndex = endPageIndex;
    }

    public String getMacAddr() {
        return MacAddr;
    }

    public void setMacAddr(String macAddr) {
        MacAddr = macAddr;
    }

    public int getIDNumberLen() {
        return IDNumberLen;
    }

    public void setIDNumberLen(int IDNumberLen) {
        this.IDNumberLen = IDNumberLen;
    }

    public byte[] getIdNumberBuf() {
        return IdNumberBuf;
    }

    public void setIdNumberBuf(byte[] idNumberBuf) {
        IdNumberBuf = idNumberBuf;
    }

    public int getUserIdLen() {
        return UserIdLen;
    }

    public void setUserIdLen(int userIdLen) {
        UserIdLen = userIdLen;
    }

    public int getSaveDataOnlyFlagLen() {
        return SaveDataOnlyFlagLen;
    }

    public void setSaveDataOnlyFlagLen(int saveDataOnlyFlagLen) {
        SaveDataOnlyFlagLen = saveDataOnlyFlagLen;
    }

    public int getEndBlkValue() {
        return EndBlkValue;
    }

    public void setEndBlkValue(int endBlkValue) {
        EndBlkValue = endBlkValue;
    }

    public int getSampleDivideVal() {
        return SampleDivideVal;
    }

    public void setSampleDivideVal(int sampleDivideVal) {
        SampleDivideVal = sampleDivideVal;
    }

    public byte[] getUserIDStrBuf() {
        return UserIDStrBuf;
    }

    public void setUserIDStrBuf(byte[] userIDStrBuf) {
        UserIDStrBuf = userIDStrBuf;
    }

    public byte[] getSaveDataOnlyFlagBuf() {
        return SaveDataOnlyFlagBuf;
    }

    public void setSaveDataOnlyFlagBuf(byte[] saveDataOnlyFlagBuf) {
        SaveDataOnlyFlagBuf = saveDataOnlyFlagBuf;
    }

    public int getAuxType0() {
        return AuxType0;
    }

    public void setAuxType0(int auxType0) {
        AuxType0 = auxType0;
    }

    public int getAuxType1() {
        return AuxType1;
    }

    public void setAuxType1(int auxType1) {
        AuxType1 = auxType1;
    }

    public int getAuxType2() {
        return AuxType2;
    }

    public void setAuxType2(int auxType2) {
        AuxType2 = auxType2;
    }

    public int getAuxType3() {
        return AuxType3;
    }

    public void setAuxType3(int auxType3) {
        AuxType3 = auxType3;
    }

    public int getStartBagIndex() {
        return StartBagIndex;
    }

    public void setStartBagIndex(int startBagIndex) {
        StartBagIndex = startBagIndex;
    }

    public int getEndBagIndex() {
        return EndBagIndex;
    }

    public void setEndBagIndex(int endBagIndex) {
        EndBagIndex = endBagIndex;
    }

    public int getCrcValue() {
        return CrcValue;
    }

    public void setCrcValue(int crcValue) {
        CrcValue = crcValue;
    }

    /**
     * Returning 0 tells the framework the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 25 fields in declaration order, ending with blockInfoStr, mirroring the Parcel
     * constructor read for read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SampleRate);
        dest.writeInt(LeadCnt);
        dest.writeInt(LeadType);
        dest.writeInt(StartTimeStamp);
        dest.writeInt(EndTimeStamp);
        dest.writeInt(SaveDataLen);
        dest.writeInt(BeginPageIndex);
        dest.writeInt(EndPageIndex);
        dest.writeString(MacAddr);
        dest.writeInt(IDNumberLen);
        dest.writeByteArray(IdNumberBuf);
        dest.writeInt(UserIdLen);
        dest.writeInt(SaveDataOnlyFlagLen);
        dest.writeInt(EndBlkValue);
        dest.writeInt(SampleDivideVal);
        dest.writeByteArray(UserIDStrBuf);
        dest.writeByteArray(SaveDataOnlyFlagBuf);
        dest.writeInt(AuxType0);
        dest.writeInt(AuxType1);
        dest.writeInt(AuxType2);
        dest.writeInt(AuxType3);
        dest.writeInt(StartBagIndex);
        dest.writeInt(EndBagIndex);
        dest.writeInt(CrcValue);
        dest.writeString(blockInfoStr);
    }
}
