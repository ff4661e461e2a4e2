/*
 * Stateful decoder fed one notification chunk at a time through decode. It keeps unfinished input
 * in buffer between calls, and a half-received page in page across frames. decode and stop are
 * synchronized, so stop cannot clear buffer in the middle of a scan. Decoded objects reach the
 * handler's thread, not the caller's. Nothing in this class clears stopped, so after stop every
 * later chunk is ignored.
 */
package com.galvidor.metacorcmdlib.cmd;

import android.os.Handler;

import com.galvidor.metacorcmdlib.bean.BlockContentModel;
import com.galvidor.metacorcmdlib.bean.BlockInfoModel;
import com.galvidor.metacorcmdlib.bean.DeviceStatusModel;
import com.galvidor.metacorcmdlib.bean.GetSaveStatusModel;
import com.galvidor.metacorcmdlib.bean.RunStatusModel;
import com.galvidor.metacorcmdlib.bean.SaveStatusModel;
import com.galvidor.metacorcmdlib.bean.UserIdModel;
import com.galvidor.metacorcmdlib.bean.UserInfoModel;
import com.galvidor.metacorcmdlib.bean.WaveDataModel;
import com.galvidor.metacorcmdlib.constants.ChargeStatus;
import com.galvidor.metacorcmdlib.constants.CheckType;
import com.galvidor.metacorcmdlib.constants.CmdConstants;
import com.galvidor.metacorcmdlib.constants.ConnectionStatus;
import com.galvidor.metacorcmdlib.constants.DeviceSaveMode;
import com.galvidor.metacorcmdlib.constants.RunMode;
import com.galvidor.metacorcmdlib.constants.SampleRate;
import com.galvidor.metacorcmdlib.constants.SaveMode;
import com.galvidor.metacorcmdlib.utils.CRC32Check;
import com.galvidor.metacorcmdlib.utils.HexUtils;
import com.galvidor.metacorcmdlib.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Turns the notification stream into frames, [5A A5][CMD][LEN][PAYLOAD][XOR of all before], and
 * posts one Message per frame to BleManager's handler: what is the command code (1 for ECG data),
 * with arg1/arg2/obj as BleManager's switch reads them. Frames may span notifications; a frame with
 * a wrong XOR is dropped and the search for the next header goes on.
 *
 * Reply payloads, in the device's order:
 * 0x01/0x31 [index][uint16 LE samples, offset 32768] · 0x40 [battery %][memory %] · 0x41 [dock][charge]
 * · 0x43 [count, LE] · 0x44 [block][0][type, 0x10 = written][128-byte record ending in its CRC]
 * · 0x45 [page u32 LE][bag][192 bytes]: a 1536-byte page comes as bags 0..7 · 0x50/0x51 [seconds u32 LE]
 * · 0x60/0x61 [mode | type<<3 | breathe<<5 | acceleration<<6][rate code]
 * · 0x62 [DeviceSaveMode][start u32 LE][seconds left u32 LE] · 0x63 [mode | rate<<3][hours][start u32 LE],
 * or [0x7E/0x7F] for a parameter error · 0x64 [saving status][seconds left in the hour, LE]
 * · 0x65 [rate code] · 0x70/0x7E ASCII · 0x75 [code][ASCII] · 0x7C/0x7D [type][len][bytes].
 */
public class CmdDecoder {
    /**
     * Eight bags of 192 bytes fill one page, and onBag posts a page only when it reaches exactly
     * this size.
     */
    private static final int PAGE_SIZE = 1536;
    private static final int BAG_SIZE = 192;

    private final Handler handler;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private final ByteArrayOutputStream page = new ByteArrayOutputStream();
    /**
     * -1 marks that no page is in progress, after a page is finished or dropped.
     */
    private int pageIndex = -1;
    private volatile boolean stopped;

    public CmdDecoder(Handler handler) {
        this.handler = handler;
    }

    public synchronized void decode(byte[] data) {
        if (stopped) {
            return;
        }
        // Bytes are appended before scanning, so a frame split across notifications is joined with
        // its earlier bytes.
        buffer.write(data, 0, data.length);
        byte[] bytes = buffer.toByteArray();
        int start = 0;
        // Five bytes is the smallest frame: header, command, length and XOR with an empty payload.
        while (bytes.length - start >= 5) {
            // Bytes before a header are skipped one at a time, and they are dropped when buffer is
            // rewritten.
            if (bytes[start] != CmdConstants.CMD_HEAD_LOW || bytes[start + 1] != CmdConstants.CMD_HEAD_HIGH) {
                start++;
                continue;
            }
            // A frame's length is 5 plus the length byte: with LEN 3, end = start + 8.
            int end = start + 4 + HexUtils.byteToInt(bytes[start + 3]) + 1;
            if (end > bytes.length) {
                // For an incomplete frame the scan stops here, and the frame is kept from start
                // for the next call.
                break;
            }
            byte[] frame = HexUtils.copyByteArrays(bytes, start, end - start);
            // On a bad XOR only one byte is skipped, so a real header inside the rejected bytes is
            // still found.
            if (Utils.getXor(HexUtils.copyByteArrays(frame, 0, frame.length - 1)) != frame[frame.length - 1]) {
                start++;
                continue;
            }
            // start moves past the frame before onFrame runs, so a frame whose payload throws is
            // consumed rather than scanned again.
            start = end;
            try {
                // The payload leaves out the four leading bytes and the trailing XOR byte.
                onFrame(frame[2], HexUtils.copyByteArrays(frame, 4, frame.length - 5));
            } catch (RuntimeException e) {
                // a payload too short for its command: the frame is dropped
            }
        }
        // Only the unread tail, from start on, is kept, so bytes of decoded frames do not pile up
        // in buffer.
        buffer.reset();
        buffer.write(bytes, start, bytes.length - start);
    }

    public synchronized void stop() {
        stopped = true;
        // Clears only the byte buffer; a partly built page stays in page.
        buffer.reset();
    }

    private void onFrame(byte cmd, byte[] p) {
        int what = HexUtils.byteToInt(cmd);
        switch (what) {
            case CmdConstants.CMD_BLE_DEV_ECG_DATA_ONE:
            case CmdConstants.CMD_BLE_DEV_ECG_DATA:
                // Both ECG commands are posted under the single-packet code, so the handler needs
                // one case for them.
                post(CmdConstants.CMD_BLE_DEV_ECG_DATA_ONE, 0, 0, new WaveDataModel(p));
                break;
            case CmdConstants.CMD_BLE_DEV_BAT_AND_MEMORY_INFO:
                post(what, HexUtils.byteToInt(p[0]), HexUtils.byteToInt(p[1]), null);
                break;
            case CmdConstants.CMD_DONGLE_AND_BASE_CONNECTION_STATUS:
                DeviceStatusModel status = new DeviceStatusModel();
                status.setConnectionStatus(ConnectionStatus.getConnectionStatus(p[0]));
                status.setChargeStatus(ChargeStatus.getChargeStatus(p[1]));
                post(what, 0, 0, status);
                break;
            case CmdConstants.CMD_GET_BLE_DEV_SAVE_BLK_CNT:
            case CmdConstants.CMD_GET_TIMESTAMP:
            case CmdConstants.CMD_SET_TIMESTAMP:
            case CmdConstants.CMD_GET_SAMPLE_RATE:
                // The whole payload is read as one little-endian number and sent in arg1, with no
                // object.
                post(what, HexUtils.byteArrToIntLE(p), 0, null);
                break;
            case CmdConstants.CMD_GET_EVERY_BLK_INFO:
                byte[] record = HexUtils.copyByteArrays(p, 3, 128);
                // The record's last four bytes hold, little-endian, a CRC32 of its first 124. On a
                // mismatch nothing is posted at all.
                if (CRC32Check.CalcCrc32(HexUtils.copyByteArrays(record, 0, 124)) != HexUtils.byteArrToIntLE(HexUtils.copyByteArrays(record, 124, 4))) {
                    return;
                }
                // Only the low nibble picks the model: 0 gives a BlockInfoModel and any other
                // value a UserInfoModel. arg1 carries the same value.
                int type = p[2] & 0x0F;
                post(what, type, 0, type == 0 ? new BlockInfoModel(record) : new UserInfoModel(record));
                break;
            case CmdConstants.CMD_GET_BLK_BAG_CONTENT:
                // The payload is split into the page index (bytes 0-3), the bag number (byte 4)
                // and the bag data (the rest).
                onBag(HexUtils.byteArrToIntLE(HexUtils.copyByteArrays(p, 0, 4)), HexUtils.byteToInt(p[4]), HexUtils.copyByteArrays(p, 5, p.length - 5));
                break;
            case CmdConstants.CMD_SET_RUN_STATUS:
            case CmdConstants.CMD_GET_RUN_STATUS:
                // These are bit fields of the first byte. For example, 0x6A gives mode 2 and check
                // type 1, with both the breathe and acceleration bits set.
                post(what, 0, 0, new RunStatusModel(RunMode.getRunMode(p[0] & 0x07), CheckType.getCheckType((p[0] >> 3) & 0x03),
                        (p[0] & 0x20) != 0, (p[0] & 0x40) != 0, SampleRate.getSampleRate(p[1])));
                break;
            case CmdConstants.CMD_GET_BLE_DEV_SAVE_STATUS:
                post(what, 0, 0, new GetSaveStatusModel(DeviceSaveMode.getDeviceSaveMode(p[0]),
                        HexUtils.byteArrToIntLE(HexUtils.copyByteArrays(p, 1, 4)), HexUtils.byteArrToIntLE(HexUtils.copyByteArrays(p, 5, 4))));
                break;
            case CmdConstants.CMD_SET_BLE_DEV_SAVE_STATUS:
                int modeAndRate = HexUtils.byteToInt(p[0]);
                // arg1 always carries the raw first byte. For 0x7E or 0x7F, obj is null, so the
                // handler must check arg1 before reading obj. Otherwise bits 0-2 give the mode,
                // bits 3-5 the rate, p[1] the hours and p[2..5] the start time.
                post(what, modeAndRate, 0, modeAndRate == 0x7E || modeAndRate == 0x7F ? null : new SaveStatusModel(SaveMode.getSaveMode(modeAndRate & 0x07),
                        SampleRate.getSampleRate((modeAndRate >> 3) & 0x07), HexUtils.byteArrToIntLE(HexUtils.copyByteArrays(p, 2, 4)), HexUtils.byteToInt(p[1])));
                break;
            case CmdConstants.CMD_BLE_DEV_SAVING_TIME_LEFT:
                // arg2 is read from every byte after the status, whatever the payload length.
                post(what, HexUtils.byteToInt(p[0]), HexUtils.byteArrToIntLE(HexUtils.copyByteArrays(p, 1, p.length - 1)), null);
                break;
            case CmdConstants.CMD_GET_BLE_DEV_VER_INFO:
            case CmdConstants.CMD_GET_BLE_DEV_MAC_ADDRESS:
                post(what, 0, 0, text(p, 0));
                break;
            case CmdConstants.CMD_GET_BLE_SERIAL_NUM:
                // arg1 carries the leading code byte, and obj the text after it.
                post(what, HexUtils.byteToInt(p[0]), 0, text(p, 1));
                break;
            case CmdConstants.CMD_SET_INFO_TO_BLE_DEV:
            case CmdConstants.CMD_GET_INFO_FROM_BLE_DEV:
                post(what, 0, 0, new UserIdModel(p));
                break;
            default:
                break;
        }
    }

    // Bags of one page arrive in order; a missing or foreign bag drops the page, and the reader asks again.
    private void onBag(int index, int bag, byte[] data) {
        // Bag 0 always restarts assembly and discards any partial page.
        if (bag == 0) {
            page.reset();
            pageIndex = index;
        } else if (index != pageIndex || page.size() != bag * BAG_SIZE) {
            pageIndex = -1;
            return;
        }
        page.write(data, 0, data.length);
        if (page.size() == PAGE_SIZE) {
            // toByteArray copies the page, so the next reset leaves the posted bytes intact.
            post(CmdConstants.CMD_GET_BLK_BAG_CONTENT, 0, 0, new BlockContentModel(index, page.toByteArray()));
            pageIndex = -1;
        }
    }

    private static String text(byte[] p, int from) {
        // NUL bytes are removed anywhere in the text, not just at its end.
        return new String(p, from, p.length - from, StandardCharsets.US_ASCII).replace("\0", "");
    }

    private void post(int what, int arg1, int arg2, Object obj) {
        // obtainMessage takes a pooled Message, and sendToTarget queues it on the handler's
        // thread, so receivers run there rather than on the decoding thread.
        handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
    }
}
