/*
 * Checks TlvUtils on lists of TlvEntry built from one-byte tags. It covers finding an entry by
 * tag, ordering entry groups by priority, and filtering groups by the configured applications.
 */
package com.s.ac;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mastercard.terminalsdk.iso8825.BerTlv;
import com.s.config.ReaderConfiguration;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class) // the helpers call android.os.Process
public class TlvUtilsTest {
    private static TlvEntry tlv(int tag, String value) {
        // Each entry gets a one-byte tag and a value given in hex.
        return new TlvEntry(new BerTlv(new byte[]{(byte) tag}, ByteUtils.fromHex(value)));
    }

    @Test
    public void findsAnEntryByItsTag() {
        List<TlvEntry> group = Arrays.asList(tlv(0x87, "01"), tlv(0x4F, "A0000000031010"));
        assertArrayEquals(ByteUtils.fromHex("A0000000031010"), TlvUtils.findByTag(group, TlvTag.APPLICATION_ID).value());
        // The sublist holds only the 0x4F entry, so a search for SORT_KEY finds nothing and gives
        // null.
        assertNull(TlvUtils.findByTag(group.subList(1, 2), TlvTag.SORT_KEY));
    }

    @Test
    public void sortsByPriorityNibbleWithFifteenForNone() {
        List<TlvEntry> second = Arrays.asList(tlv(0x4F, "02"), tlv(0x87, "02"));
        List<TlvEntry> none = Collections.singletonList(tlv(0x4F, "0F"));
        List<TlvEntry> first = Arrays.asList(tlv(0x87, "81"), tlv(0x4F, "01"));
        List<TlvEntry> zero = Collections.singletonList(tlv(0x87, "F0"));
        // The sort key is the low nibble of the 0x87 value: 0x81 gives 1 and 0x02 gives 2, and a
        // group without 0x87 counts as 15. 0xF0, whose nibble is 0, is placed after even that.
        assertEquals(Arrays.asList(first, second, none, zero),
                TlvUtils.sortByPriority(Arrays.asList(second, none, first, zero)));
    }

    @Test
    public void keepsNoApplicationWhenNoIdsAreConfigured() {
        List<List<TlvEntry>> groups = Arrays.asList(
                Collections.singletonList(tlv(0x4F, "A0000000031010")), Collections.singletonList(tlv(0x87, "01")));
        // An empty configuration admits no application, so both groups are dropped.
        assertTrue(TlvUtils.filterByApplications(groups, new ReaderConfiguration(Collections.emptyList())).isEmpty());
    }
}
