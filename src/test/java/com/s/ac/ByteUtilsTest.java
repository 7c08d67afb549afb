/*
 * Checks the ByteUtils helpers on small hex arrays: hex conversion both ways, packed decimal
 * digits, XOR, wiping, one-byte padding, byte replacement and bounded copies.
 */
package com.s.ac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class) // the helpers call android.os.Process
public class ByteUtilsTest {
    private static byte[] hex(String s) {
        return ByteUtils.fromHex(s);
    }

    @Test
    public void hexBothWays() {
        // fromHex accepts either letter case, and toHexBytes writes upper-case ASCII digits, one
        // character per nibble.
        assertEquals("00A57FFF", new String(ByteUtils.toHexBytes(hex("00a57FfF")), StandardCharsets.US_ASCII));
    }

    @Test
    public void packsDigitsAsBcdOfExactWidth() {
        // 1234 packs two digits per byte into exactly 4 bytes, zero-filled in front: 00 00 12 34.
        assertArrayEquals(hex("00001234"), ByteUtils.packDigits(1234, 4));
    }

    @Test
    public void xorWipeAndPads() {
        // The result keeps the first array's length: 0F^FF=F0, F0^FF=0F, and the third byte, past
        // the end of the shorter array, comes out 00.
        assertArrayEquals(hex("F00F00"), ByteUtils.xorBytes(hex("0FF055"), hex("FFFF")));
        byte[] secret = hex("0102030405");
        // wipe zeroes the array in place.
        ByteUtils.wipe(secret);
        assertArrayEquals(new byte[5], secret);
        // padLeading puts 3B in front and padTrailing puts 3F after.
        assertArrayEquals(hex("3B0102"), ByteUtils.padLeading(hex("0102")));
        assertArrayEquals(hex("01023F"), ByteUtils.padTrailing(hex("0102")));
        assertArrayEquals(hex("09020902"), ByteUtils.replaceByte(hex("01020102"), (byte) 1, (byte) 9));
    }

    @Test
    public void copiesPrefixAndRanges() {
        assertArrayEquals(hex("0102"), ByteUtils.copyPrefix(hex("010203"), 2));
        byte[] dst = new byte[4];
        ByteUtils.copyRange(hex("AABBCC"), dst, 1, 1, 2);
        // Two bytes from source index 1 land at index 1 of dst; the other bytes stay zero.
        assertArrayEquals(hex("00BBCC00"), dst);
        // Ranges that run past an array must throw rather than copy part of the bytes.
        assertThrows(RuntimeException.class, () -> ByteUtils.copyRange(hex("AABBCC"), dst, 3, 0, 2));
        assertThrows(RuntimeException.class, () -> ByteUtils.copyRange(hex("AABBCC"), dst, 0, 2, 2));
    }
}
