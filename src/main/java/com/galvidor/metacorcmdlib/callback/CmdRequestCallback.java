/*
 * Listener with one hook per kind of device request. Four hooks carry values: the two timestamp
 * hooks take a long, the battery and memory hook takes two ints, and the get-info hook takes a
 * user id String. Every other hook takes no arguments, so an implementer must fetch any needed
 * data itself.
 */
package com.galvidor.metacorcmdlib.callback;

public interface CmdRequestCallback {

    void onRequestGetTimeStamp(long timeStamp);

    void onRequestSetTimeStamp(long timeStamp);

    void onRequestGetRunStatus();

    void onRequestSetRunStatus();

    void onRequestGetBleDevSaveStatus();

    void onRequestSetBleDevSaveStatus();

    void onRequestGetBleDevSaveBlkCnt();

    void onRequestGetBleDevVerInfo();

    void onRequestGetBleDevMacAddress();

    void onRequestGetBleSerialNum();

    void onRequestDeviceCheckInfo();

    void onRequestDongleAndBaseConnectionStatus();

    void onRequestBleDevBatAndMemInfo(int batLevel, int memUsed);

    void onRequestGetEveryBlkInfo();

    void onRequestGetBlkBagRangeContent();

    void onRequestSetInfoToBleDev();

    void onRequestGetInfoFromBleDev(String userId);

    void onRequestBleDevEcgData();

}
