/*
 * Carries one block of content, an integer page index and that page's raw bytes, and can travel
 * either as a Java Serializable or as an Android Parcelable. The byte array is held by reference
 * in the constructor, getter and setter, so a caller that edits the array afterwards also changes
 * the model.
 */
package com.galvidor.metacorcmdlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * @description 块内容Model
 */
public class BlockContentModel implements Serializable, Parcelable {
    int pageIndex;//块index
    byte[] packageData;//内容

    public static final Creator<BlockContentModel> CREATOR = new Creator<BlockContentModel>() {
        @Override
        public BlockContentModel createFromParcel(Parcel in) {
            return new BlockContentModel(in);
        }

        @Override
        public BlockContentModel[] newArray(int size) {
            return new BlockContentModel[size];
        }
    };

    public BlockContentModel(int pageIndex, byte[] packageData) {
        this.pageIndex = pageIndex;
        this.packageData = packageData;
    }

    /**
     * Reads the int first and the byte array second, the same order writeToParcel writes them; the
     * two methods must change together or the array is read from the wrong slot.
     */
    protected BlockContentModel(Parcel in) {
        pageIndex = in.readInt();
        packageData = in.createByteArray();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public byte[] getPackageData() {
        return packageData;
    }

    public void setPackageData(byte[] packageData) {
        this.packageData = packageData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageIndex);
        dest.writeByteArray(packageData);
    }
}
