/*
 * Runs VacTransactionManager against a scripted PosBridge that records every command and answers
 * each one with the same fixed hex reply. The tests then read what the transaction left in the
 * EmvDataStore singleton. setUp seeds the shared EmvDataCache with tags 9F02 and 9C before the
 * manager is fetched. The tests check how the reply's tags split between the primary and secondary
 * caches and which final state each reply leads to.
 */
package com.s.emv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.ac.ByteUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VacTransactionManagerTest {
    // A card's answer to SELECT PPSE: FCI with one directory entry (AID, priority, card transaction qualifiers).
    private static final String PPSE = "6F28840E325041592E5359532E4444463031A516BF0C13"
            + "61114F07A0000000031010870101" + "9F6C028000";

    /**
     * Every APDU sent, in order; the first one is compared with the store's lastCommand.
     */
    private final List<byte[]> commands = new ArrayList<>();
    private VacTransactionManager manager;

    @Before
    public void setUp() {
        EmvDataCache.getInstance().getData().put("9F02", ByteUtils.fromHex("000000001000"));
        EmvDataCache.getInstance().getData().put("9C", new byte[]{0});
        manager = VacTransactionManager.getInstance(RuntimeEnvironment.getApplication());
    }

    private EmvDataStore run(boolean present, String answer) {
        // A null answer makes every exchange throw, as a card taken away mid-transaction would.
        return manager.runTransaction(new PosBridge() {
            public boolean isCardPresent() {
                return present;
            }

            public byte[] exchangeApdu(byte[] apdu) throws Exception {
                commands.add(apdu);
                if (answer == null) {
                    throw new IOException("card lost");
                }
                return ByteUtils.fromHex(answer);
            }
        });
    }

    @Test
    public void runsTheCardAndSplitsItsTagsIntoTheCaches() {
        EmvDataStore store = EmvDataStore.getInstance();
        // Listing 4F as a secondary tag routes its value to the secondary cache; every other tag
        // lands in the primary cache.
        store.secondaryTags.add("4F");
        // The reply is the PPSE answer followed by status word 9000.
        run(true, PPSE + "9000");
        assertEquals(ResultStatus.COMPLETED, store.getState());
        assertArrayEquals(commands.get(0), store.lastCommand);
        assertArrayEquals(ByteUtils.fromHex("9000"), store.statusWord);
        assertEquals("[4F]", store.secondaryCache.keySet().toString());
        assertArrayEquals(ByteUtils.fromHex("A0000000031010"), store.secondaryCache.get("4F"));
        assertArrayEquals(ByteUtils.fromHex("01"), store.getPrimaryCache().get("87"));
        assertArrayEquals(ByteUtils.fromHex("DF030102"), store.getPrimaryCache().get("DF03"));
        assertArrayEquals(ByteUtils.fromHex("999999999999"), store.getPrimaryCache().get("DF01"));
        // The store is a singleton, so the secondary tag list is cleared to keep it from steering
        // the next test.
        store.secondaryTags.clear();
    }

    @Test
    public void mapsTheFinalStatusAndLeavesAbortedOnFailure() {
        // A reply made of status word 6A82 alone ends in TRYNEXT.
        EmvDataStore store = run(true, "6A82");
        assertEquals(ResultStatus.TRYNEXT, store.getState());
        assertTrue(store.getPrimaryCache().containsKey("DF03"));
        // DF03 stays in the cache as a key with a null value.
        assertNull(store.getPrimaryCache().get("DF03"));
        run(true, null);
        // The exception from the bridge ends the run as ABORTED, and the store from the first run
        // shows it because it is the same shared object.
        assertEquals(ResultStatus.ABORTED, store.getState());
    }
}
