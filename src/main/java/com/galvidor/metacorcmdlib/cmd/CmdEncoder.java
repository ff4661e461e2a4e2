/*
 * Builds command frames for the BLE device. Each static builder turns its arguments into a
 * payload, which may be bit-packed flag bytes, fixed-length or natural-length UTF-8 text,
 * little-endian integers, or nothing. It then passes that payload to pack with an opcode from
 * CmdConstants. pack frames it as two head bytes, the opcode, a one-byte payload length, the
 * payload, and a trailing check byte from Utils.getXor over everything before it, then logs the
 * frame in hex.
 */
package com.galvidor.metacorcmdlib.cmd;

import android.util.Log;

import com.galvidor.metacorcmdlib.bean.RunStatusModel;
import com.galvidor.metacorcmdlib.bean.SaveStatusModel;
import com.galvidor.metacorcmdlib.bean.UserIdModel;
import com.galvidor.metacorcmdlib.bean.UserInfoModel;
import com.galvidor.metacorcmdlib.constants.CmdConstants;
import com.galvidor.metacorcmdlib.constants.SerialNumCode;
import com.galvidor.metacorcmdlib.utils.CRC32Check;
import com.galvidor.metacorcmdlib.utils.HexUtils;
import com.galvidor.metacorcmdlib.utils.Utils;

import java.nio.charset.StandardCharsets;

public class CmdEncoder {
    private static String TAG = CmdEncoder.class.getSimpleName();

    public static byte[] cmdSetTimeStamp(long timeStamp) {
        // Milliseconds become whole seconds truncated to an int, so 5,999 ms gives 5. The value is
        // sent as four bytes from HexUtils.intToBytesLE.
        int time = (int) (timeStamp / 1000);
        byte[] data = HexUtils.intToBytesLE(time);
        return pack(CmdConstants.CMD_SET_TIMESTAMP, data);
    }

    public static byte[] cmdGetTimeStamp() {
        return pack(CmdConstants.CMD_GET_TIMESTAMP, new byte[]{});
    }

    public static byte[] cmdSetRunStatus(RunStatusModel model) {
        // The first byte packs mode into the low bits, type from bit 3, breathe as bit 5 and
        // acceleration as bit 6. For example, mode 1, type 2 with breathe on gives 1 | 16 | 32 =
        // 49.
        byte lastByte = 0;
        byte runMode = HexUtils.intToByte(model.getMode().getMode());
        lastByte += (runMode & 0xff);
        byte runType = HexUtils.intToByte(model.getType().getType());
        lastByte |= (runType << 3);
        if (model.isBreathe()) {
            lastByte |= 0b00100000;
        }
        if (model.isAcceleration()) {
            lastByte |= 0b01000000;
        }
        // The second byte is 127 minus the first, which for values up to 127 is the first byte
        // with its low seven bits inverted, so 49 gives 78.
        byte status = (byte) (127 - lastByte);
        byte[] dataByte = new byte[]{lastByte, status};
        return pack(CmdConstants.CMD_SET_RUN_STATUS, dataByte);
    }

    public static byte[] cmdGetRunStatus() {
        return pack(CmdConstants.CMD_GET_RUN_STATUS, new byte[]{});
    }

    public static byte[] cmdGetBleDevSaveStatus() {
        return pack(CmdConstants.CMD_GET_BLE_DEV_SAVE_STATUS, new byte[]{});
    }

    public static byte[] cmdSetBleDevSaveStatus(SaveStatusModel model) {
        // The save mode goes in the low bits and the sample-rate code from bit 3, so mode 2 with
        // code 3 gives 2 | 24 = 26. The save hour follows as its own byte.
        byte lastByte = 0;
        byte saveMode = HexUtils.intToByte(model.getSaveMode().getMode());
        lastByte += (saveMode & 0xff);
        byte rateCode = HexUtils.intToByte(model.getSampleRate().getCode());
        lastByte |= (rateCode << 3);

        byte saveHour = HexUtils.intToByte(model.getSaveHour());
        return pack(CmdConstants.CMD_SET_BLE_DEV_SAVE_STATUS, new byte[]{lastByte, saveHour});
    }

    public static byte[] cmdGetSampleRate() {
        return pack(CmdConstants.CMD_GET_SAMPLE_RATE, new byte[]{});
    }

    public static byte[] cmdSetSampleRate(int sampleRate) {
        // Maps a rate in Hz to codes 1 to 7 along the doubling steps 125, 250 and so on up to
        // 8000. Any other value leaves the code at 0.
        byte rate = 0;
        if (sampleRate == 125) {
            rate = 0x01;
        } else if (sampleRate == 250) {
            rate = 0x02;
        } else if (sampleRate == 500) {
            rate = 0x03;
        } else if (sampleRate == 1000) {
            rate = 0x04;
        } else if (sampleRate == 2000) {
            rate = 0x05;
        } else if (sampleRate == 4000) {
            rate = 0x06;
        } else if (sampleRate == 8000) {
            rate = 0x07;
        }
        return pack(CmdConstants.CMD_GET_SAMPLE_RATE, new byte[]{rate});
    }

    public static byte[] cmdSetInfoToBleDev(UserIdModel model) {
        byte[] data = new byte[]{};
        // The payload is the name type byte, a length byte, then the content bytes.
        byte nameNum = HexUtils.intToByte(model.getNameType().getType());
        switch (model.getNameType()) {
            case USER_ID:
                byte[] content = model.getUserId().getBytes(StandardCharsets.UTF_8);
                byte[] fillZero;
                // The user id is fixed at 32 bytes: shorter UTF-8 is zero-padded and longer is cut
                // at 32. So "abc" becomes 3 bytes plus 29 zeros, the length byte is always 32, and
                // the payload is 34 bytes.
                if (content.length < 32) {
                    byte[] zeroBuf = new byte[32 - content.length];
                    for (int i = 0; i < 32 - content.length; i++) {
                        zeroBuf[i] = (byte) 0x00;
                    }
                    fillZero = HexUtils.catByteArrays(content, zeroBuf);
                } else {
                    fillZero = HexUtils.copyByteArrays(content, 0, 32);
                }
                data = HexUtils.catByteArrays(HexUtils.catByteArrays(nameNum, HexUtils.intToByte(fillZero.length)), fillZero);
                break;
            case SAVE_DATA_ONLY_FLAG:
                // The flag is sent at its natural UTF-8 length with no padding, so its length byte
                // varies.
                byte[] flag = model.getFlag().getBytes(StandardCharsets.UTF_8);
                data = HexUtils.catByteArrays(HexUtils.catByteArrays(nameNum, HexUtils.intToByte(flag.length)), flag);
                break;
        }
        // A name type matched by neither case leaves data empty, which sends a zero-length
        // payload.
        return pack(CmdConstants.CMD_SET_INFO_TO_BLE_DEV, data);
    }

    public static byte[] cmdGetInfoToBleDev() {
        // Always requests name type 1.
        byte nameNum = HexUtils.intToByte(1);
        byte[] data = new byte[]{nameNum};
        return pack(CmdConstants.CMD_GET_INFO_FROM_BLE_DEV, data);
    }

    public static byte[] cmdGetBleDevSaveBlkCnt() {
        return pack(CmdConstants.CMD_GET_BLE_DEV_SAVE_BLK_CNT, new byte[]{});
    }

    public static byte[] cmdGetEveryBlkInfo(int bigBlkIndex, int smallBlkIndex) {
        // The payload is three bytes: the big index as one byte from HexUtils.intToByte, a zero
        // byte, then the small index as one byte.
        return pack(CmdConstants.CMD_GET_EVERY_BLK_INFO, HexUtils.catByteArrays(HexUtils.catByteArrays(HexUtils.intToByte(bigBlkIndex), (byte) 0x00), HexUtils.intToByte(smallBlkIndex)));
    }

    public static byte[] cmdSetUserInfoBlkInfo(UserInfoModel model) {
        // The content number is 1 with bit 4 set, which is 0x11.
        byte contentNum = (byte) ((HexUtils.intToByte(1) & 0xff) | 0b00010000);
        // The payload is 1, 0, 0x11, then the user info bytes, followed by the CRC32 of those same
        // bytes from CRC32Check as four bytes via intToBytesLE.
        byte[] data = HexUtils.catByteArrays(HexUtils.catByteArrays(HexUtils.catByteArrays(HexUtils.intToByte(1), (byte) 0x00), contentNum), model.getUserInfoByte());
        return pack(CmdConstants.CMD_GET_EVERY_BLK_INFO, HexUtils.catByteArrays(data, HexUtils.intToBytesLE(CRC32Check.CalcCrc32(model.getUserInfoByte()))));
    }

    public static byte[] cmdGetBlkBagContent(int bigBlkIndex, int smallBlkIndex) {
        // The selector keeps 1 in the low five bits and puts 1 at bit 5, giving 0x01 | 0x20 =
        // 0x21.
        byte ret = (byte) ((HexUtils.intToByte(1) & 0b00011111) | ((HexUtils.intToByte(1)) << 5));
        // The payload is 11 bytes: the selector, the big and small indexes as four bytes each from
        // intToBytesLE, then two zero bytes.
        byte[] data = HexUtils.catByteArrays(HexUtils.catByteArrays(HexUtils.catByteArrays(HexUtils.catByteArrays(ret, HexUtils.intToBytesLE(bigBlkIndex)), HexUtils.intToBytesLE(smallBlkIndex)), (byte) 0x00), (byte) 0x00);
        return pack(CmdConstants.CMD_GET_BLK_BAG_CONTENT, data);
    }

    public static byte[] cmdGetBlkBagRangeContent() {
        return pack(CmdConstants.CMD_GET_BLK_BAG_RANGE_CONTENT, new byte[]{});
    }

    public static byte[] cmdGetBleDevVerInfo() {
        return pack(CmdConstants.CMD_GET_BLE_DEV_VER_INFO, new byte[]{});
    }

    // 获取设备的蓝牙MAC地址
    public static byte[] cmdGetBleDevMacAddress() {
        return pack(CmdConstants.CMD_GET_BLE_DEV_MAC_ADDRESS, new byte[]{});
    }

    // 获取SN号
    public static byte[] cmdGetBleSerialNum(SerialNumCode code) {
        // The payload is the single code byte taken from the SerialNumCode.
        byte[] data = new byte[]{HexUtils.intToByte(code.getCode())};
        return pack(CmdConstants.CMD_GET_BLE_SERIAL_NUM, data);
    }

    //检测设备信息
    public static byte[] cmdDeviceCheckInfo() {
        return pack(CmdConstants.CMD_DEVICE_CHECK_INFO, new byte[]{});
    }

    // 读取 DONGLE 和 BASE 的连接情况
    public static byte[] cmdDongleAndBaseConnectionStatus() {
        return pack(CmdConstants.CMD_DONGLE_AND_BASE_CONNECTION_STATUS, new byte[]{});
    }

    // 获取设备电量和内存信息
    public static byte[] cmdBleDevBatAndMemInfo() {
        return pack(CmdConstants.CMD_BLE_DEV_BAT_AND_MEMORY_INFO, new byte[]{});
    }

    //设备心电数据
    public static byte[] cmdBleDevEcgData() {
        return pack(CmdConstants.CMD_BLE_DEV_ECG_DATA, new byte[]{});
    }

    private static byte[] pack(byte cmd, byte[] data) {
        byte[] encode = HexUtils.catByteArrays(new byte[]{CmdConstants.CMD_HEAD_LOW, CmdConstants.CMD_HEAD_HIGH}, cmd);
        // An empty payload adds only the length byte 0, so each no-argument command yields a
        // 5-byte frame.
        if (data.length == 0) {
            encode = HexUtils.catByteArrays(encode, HexUtils.intToByte(data.length));
        } else {
            encode = HexUtils.catByteArrays(HexUtils.catByteArrays(encode, HexUtils.intToByte(data.length)), data);
        }
        // The check byte is computed over the head, opcode, length and payload, and it is appended
        // last.
        byte xor = Utils.getXor(encode);
        encode = HexUtils.catByteArrays(encode, xor);
        Log.d(TAG, "PackData:" + HexUtils.formatHexString(encode, true) + "     DataLength:" + encode.length);
        return encode;
    }
}
