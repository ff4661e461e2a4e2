/*
 * Pins the CRC that CRC32Check computes and checks how BlockInfoModel and UserInfoModel read and
 * write their records. The block test builds a 128-byte record by hand, field by field, with the
 * CRC of bytes 0..123 stored little-endian in bytes 124..127. The user-info test round-trips the
 * 124 content bytes through UserInfoModel.
 */
package com.galvidor.metacorcmdlib.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.galvidor.metacorcmdlib.bean.BlockInfoModel;
import com.galvidor.metacorcmdlib.bean.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;

// The 128-byte block and user-info records: 124 bytes of content and the CRC of them, little-endian.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecordCrcTest {

    @Test
    public void crcIsTheMsbFirstCrc32OfTheRecordGuard() {
        // 0xFC891918 is the MSB-first CRC-32 of the usual check string; the reflected CRC-32 of
        // java.util.zip.CRC32 gives a different value for it.
        assertEquals(0xFC891918, CRC32Check.CalcCrc32("123456789".getBytes(StandardCharsets.US_ASCII)));
        // This value is nonzero, so an all-zero record never matches its own zero CRC field.
        assertEquals(0x3070EBA8, CRC32Check.CalcCrc32(new byte[124]));
    }

    @Test
    public void blockRecordParsesItsFieldsAndCarriesTheCrcOfItsContent() {
        byte[] record = new byte[128];
        // Only the two low bytes are copied: 500 = 0x01F4, stored as F4 01.
        System.arraycopy(HexUtils.intToBytesLE(500), 0, record, 0, 2);
        record[2] = 1;
        System.arraycopy(HexUtils.intToBytesLE(1700000000), 0, record, 4, 4);
        System.arraycopy(HexUtils.intToBytesLE(1700003600), 0, record, 8, 4);
        System.arraycopy(HexUtils.intToBytesLE(70000), 0, record, 16, 4);
        System.arraycopy(HexUtils.intToBytesLE(72400), 0, record, 20, 4);
        byte[] userId = "13800000000".getBytes(StandardCharsets.UTF_8);
        // The user id sits at byte 60, with its length of 11 at byte 56.
        record[56] = (byte) userId.length;
        System.arraycopy(userId, 0, record, 60, userId.length);
        // The CRC covers only bytes 0..123; it is then written into 124..127.
        int crc = CRC32Check.CalcCrc32(HexUtils.copyByteArrays(record, 0, 124));
        System.arraycopy(HexUtils.intToBytesLE(crc), 0, record, 124, 4);

        BlockInfoModel model = new BlockInfoModel(record);

        assertEquals(500, model.getSampleRate());
        assertEquals(1700000000, model.getStartTimeStamp());
        assertEquals(1700003600, model.getEndTimeStamp());
        assertEquals(70000, model.getBeginPageIndex());
        assertEquals(72400, model.getEndPageIndex());
        assertEquals(crc, model.getCrcValue());
        // Byte 30 is read by none of the asserted getters, yet flipping it still changes the CRC,
        // so every content byte is guarded.
        record[30] ^= 1;
        assertNotEquals(crc, CRC32Check.CalcCrc32(HexUtils.copyByteArrays(record, 0, 124)));
    }

    @Test
    public void userInfoRecordIs124BytesAndReadsBack() {
        UserInfoModel sent = new UserInfoModel("张三", "13800000000", "1", "35", "170", "65", "A1", null);
        byte[] bytes = sent.getUserInfoByte();
        // 124 bytes, the record without its 4-byte CRC.
        assertEquals(124, bytes.length);

        UserInfoModel read = new UserInfoModel(bytes);
        assertArrayEquals(bytes, read.getUserInfoByte());
        // Name and phone come back padded with NUL characters to their field width, hence the
        // replace.
        assertEquals("张三", read.getName().replace("\0", ""));
        assertEquals("13800000000", read.getPhoneNo().replace("\0", ""));
    }
}
