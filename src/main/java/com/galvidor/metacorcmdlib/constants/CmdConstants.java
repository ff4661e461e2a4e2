/*
 * Holds the protocol byte values for the frame header and for each command, plus a table that
 * pairs each command byte with a readable name. getCmdName scans that table to turn a command byte
 * into its name; for example 0x45 becomes CMD_GET_BLK_BAG_CONTENT. The two header bytes are not in
 * the table.
 */
package com.galvidor.metacorcmdlib.constants;

import com.galvidor.metacorcmdlib.cmd.CmdInfo;

public class CmdConstants {

    // frame header bytes
    public static final byte CMD_HEAD_LOW = (byte)0x5A;
    /**
     * The cast is needed because 0xA5 is the int 165, which is beyond the byte range. Stored as a
     * byte it holds -91, so comparing it against the int literal 0xA5 would be false; comparisons
     * must use byte values.
     */
    public static final byte CMD_HEAD_HIGH = (byte)0xA5;

    public static final byte CMD_SET_TIMESTAMP = (byte) 0x51;
    public static final byte CMD_GET_TIMESTAMP = (byte) 0x50;

    public static final byte CMD_SET_RUN_STATUS = (byte) 0x60;
    public static final byte CMD_GET_RUN_STATUS = (byte) 0x61;

    public static final byte CMD_SET_BLE_DEV_SAVE_STATUS = (byte) 0x63;
    public static final byte CMD_GET_BLE_DEV_SAVE_STATUS = (byte) 0x62;

    public static final byte CMD_BLE_DEV_SAVING_TIME_LEFT = (byte) 0x64;

    public static final byte CMD_SET_INFO_TO_BLE_DEV = (byte) 0x7C;
    public static final byte CMD_GET_INFO_FROM_BLE_DEV = (byte) 0x7D;

    public static final byte CMD_GET_BLE_DEV_SAVE_BLK_CNT = (byte) 0x43; // get the blk info
    public static final byte CMD_GET_EVERY_BLK_INFO = (byte) 0x44; // get the every blk info
    public static final byte CMD_GET_BLK_BAG_CONTENT = (byte) 0x45; // get the bag content info
    public static final byte CMD_GET_BLK_BAG_RANGE_CONTENT = (byte) 0x46; // get the range content info

    public static final byte CMD_GET_BLE_DEV_VER_INFO = (byte) 0x70;
    public static final byte CMD_GET_BLE_DEV_MAC_ADDRESS = (byte) 0x7E;
    public static final byte CMD_GET_BLE_SERIAL_NUM = (byte) 0x75;

    public static final byte CMD_DEVICE_CHECK_INFO = (byte) 0x54;
    public static final byte CMD_DONGLE_AND_BASE_CONNECTION_STATUS = (byte) 0x41;

    public static final byte CMD_DONGLE_AND_BASE_COMM_INFO = (byte) 0x42;

    public static final byte CMD_GET_SAMPLE_RATE = (byte)0x65;

    public static final byte CMD_BLE_DEV_BAT_AND_MEMORY_INFO = (byte) 0x40;
    /**
     * 0x01 and 0x31 are separate commands, and both are in the lookup table, so each resolves to
     * its own name.
     */
    public static final byte CMD_BLE_DEV_ECG_DATA_ONE = (byte) 0x01;
    public static final byte CMD_BLE_DEV_ECG_DATA = (byte) 0x31;


    /**
     * Each entry pairs a command byte with its name string and the value 1. Every byte in the
     * table is distinct, so at most one entry matches a lookup. A new command needs its own entry
     * here, or getCmdName will not find it.
     */
    public static final CmdInfo[] CMD_INFO = {
            new CmdInfo(CMD_SET_TIMESTAMP,"CMD_SET_TIMESTAMP",1),
            new CmdInfo(CMD_GET_TIMESTAMP,"CMD_GET_TIMESTAMP",1),
            new CmdInfo(CMD_SET_RUN_STATUS,"CMD_SET_RUN_STATUS",1),
            new CmdInfo(CMD_GET_RUN_STATUS,"CMD_GET_RUN_STATUS",1),
            new CmdInfo(CMD_SET_BLE_DEV_SAVE_STATUS,"CMD_SET_BLE_DEV_SAVE_STATUS",1),
            new CmdInfo(CMD_GET_BLE_DEV_SAVE_STATUS,"CMD_GET_BLE_DEV_SAVE_STATUS",1),
            new CmdInfo(CMD_BLE_DEV_SAVING_TIME_LEFT,"CMD_BLE_DEV_SAVING_TIME_LEFT",1),
            new CmdInfo(CMD_SET_INFO_TO_BLE_DEV,"CMD_SET_INFO_TO_BLE_DEV",1),
            new CmdInfo(CMD_GET_INFO_FROM_BLE_DEV,"CMD_GET_INFO_FROM_BLE_DEV",1),

            new CmdInfo(CMD_GET_BLE_DEV_SAVE_BLK_CNT,"CMD_GET_BLE_DEV_SAVE_BLK_CNT",1),
            new CmdInfo(CMD_GET_EVERY_BLK_INFO,"CMD_GET_EVERY_BLK_INFO",1),
            new CmdInfo(CMD_GET_BLK_BAG_CONTENT,"CMD_GET_BLK_BAG_CONTENT",1),
            new CmdInfo(CMD_GET_BLK_BAG_RANGE_CONTENT,"CMD_GET_BLK_BAG_RANGE_CONTENT",1),

            new CmdInfo(CMD_GET_BLE_DEV_VER_INFO,"CMD_GET_BLE_DEV_VER_INFO",1),
            new CmdInfo(CMD_GET_BLE_DEV_MAC_ADDRESS,"CMD_GET_BLE_DEV_MAC_ADDRESS",1),
            new CmdInfo(CMD_GET_BLE_SERIAL_NUM,"CMD_GET_BLE_SERIAL_NUM",1),

            new CmdInfo(CMD_DEVICE_CHECK_INFO,"CMD_DEVICE_CHECK_INFO",1),
            new CmdInfo(CMD_DONGLE_AND_BASE_CONNECTION_STATUS,"CMD_DONGLE_AND_BASE_CONNECTION_STATUS",1),
            new CmdInfo(CMD_DONGLE_AND_BASE_COMM_INFO,"CMD_DONGLE_AND_BASE_COMM_INFO",1),

            new CmdInfo(CMD_BLE_DEV_BAT_AND_MEMORY_INFO,"CMD_BLE_DEV_BAT_AND_MEMORY_INFO",1),
            new CmdInfo(CMD_BLE_DEV_ECG_DATA,"CMD_BLE_DEV_ECG_DATA",1),
            new CmdInfo(CMD_BLE_DEV_ECG_DATA_ONE,"CMD_BLE_DEV_ECG_DATA_ONE",1),

            new CmdInfo(CMD_GET_SAMPLE_RATE,"CMD_GET_SAMPLE_RATE",1),

    };

    /**
     * Scans the whole table without stopping at a match. The result is the name of the matching
     * entry, or the name held by a default CmdInfo when the byte is absent, as with the header
     * byte 0x5A.
     */
    public static String getCmdName(byte cmd) {
        CmdInfo cmdInfo = new CmdInfo();
        for (CmdInfo info : CMD_INFO) {
            if (cmd == info.getCmd())
                cmdInfo = info;
        }
        return cmdInfo.getName();
    }
}
