/*
 * Feeds a CmdDecoder one byte stream cut into 7-byte notifications. The stream mixes noise, two
 * corrupt frames and two good ones. The test checks that only the good frames reach the Handler,
 * in order, decoded into Message fields.
 */
package com.galvidor.metacorcmdlib.cmd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Message;

import com.galvidor.metacorcmdlib.utils.HexUtils;
import com.galvidor.metacorcmdlib.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CmdDecoderTest {

    // Notifications cut frames anywhere; a frame with a wrong XOR, or a record with a wrong CRC, is dropped.
    @Test
    public void joinsFramesAcrossNotificationsAndDropsCorruptOnes() {
        List<Message> posted = new ArrayList<>();
        // Message.obtain copies each message because the Looper recycles the dispatched one after
        // handleMessage returns, which would clear it before the asserts.
        CmdDecoder decoder = new CmdDecoder(new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                posted.add(Message.obtain(msg));
            }
        });
        byte[] version = frame(0x70, "FW:1.2.0".getBytes(StandardCharsets.US_ASCII));
        byte[] badXor = version.clone();
        // Flipping the low bit of the last byte breaks only the check byte that frame() appended.
        badXor[badXor.length - 1] ^= 1;
        // The 128 bytes after the first 3 are all zero, so the stored CRC is zero while the CRC of
        // 124 zero bytes is 0x3070EBA8 (RecordCrcTest); the XOR still passes.
        byte[] badCrc = frame(0x44, new byte[3 + 128]);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // A lone 0x5A with no 0xA5 after it opens the stream; in all it is 2+13+13+136+7 = 171
        // bytes.
        for (byte[] part : new byte[][]{{0x5A, 0x00}, badXor, badCrc, version, frame(0x40, new byte[]{80, 45})}) {
            stream.write(part, 0, part.length);
        }
        byte[] bytes = stream.toByteArray();
        // 171 bytes give 24 pieces of 7 and a last one of 3, so frames begin and end mid-piece.
        for (int i = 0; i < bytes.length; i += 7) {
            decoder.decode(Arrays.copyOfRange(bytes, i, Math.min(bytes.length, i + 7)));
        }
        // Posted messages wait on the paused main looper until idle() runs them.
        shadowOf(getMainLooper()).idle();

        assertEquals(2, posted.size());
        assertEquals(0x70, posted.get(0).what);
        assertEquals("FW:1.2.0", posted.get(0).obj);
        assertEquals(0x40, posted.get(1).what);
        assertEquals(80, posted.get(1).arg1);
        assertEquals(45, posted.get(1).arg2);
    }

    private static byte[] frame(int cmd, byte[] payload) {
        byte[] frame = HexUtils.catByteArrays(new byte[]{0x5A, (byte) 0xA5, (byte) cmd, (byte) payload.length}, payload);
        return HexUtils.catByteArrays(frame, Utils.getXor(frame));
    }
}
