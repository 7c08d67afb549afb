/*
 * Checks the kernel factory wiring and how KernelOutcome maps a ReaderOutcome from the terminal
 * SDK. A factory from the provider builds a new kernel on each call through the two suppliers it
 * was given. InjectableFactory hands out a new Injectable each time. KernelOutcome copies each
 * part of the outcome that is present and gives null for each part that is missing.
 */
package com.s.ab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mastercard.terminalsdk.iso8825.BerTlv;
import com.mastercard.terminalsdk.objects.DiscretionaryData;
import com.mastercard.terminalsdk.objects.ErrorIndication;
import com.mastercard.terminalsdk.objects.OutcomeParameterSet;
import com.mastercard.terminalsdk.objects.ReaderOutcome;
import com.s.di.Injectable;
import com.s.di.InjectableFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class KernelFactoriesTest {
    @Test
    public void providerCreatesKernelsThroughTheInstanceFactory() {
        // Both suppliers given to KernelInstanceFactory.create increment this one counter, so it
        // counts their calls together.
        AtomicInteger calls = new AtomicInteger();
        KernelFactory factory = KernelFactoryImpl.createFactoryProvider(
                KernelInstanceFactory.create(calls::incrementAndGet, calls::incrementAndGet)).get();
        assertNotNull(factory.create(null));
        // The expected 6 from three create calls means two supplier calls for each kernel; two
        // kernels are never the same object.
        assertNotSame(factory.create(null), factory.create(null));
        assertEquals(6, calls.get());
    }

    @Test
    public void injectableFactoryGivesNewInstances() {
        Object first = InjectableFactory.getInstance().get();
        assertTrue(first instanceof Injectable);
        assertNotSame(first, InjectableFactory.getInstance().get());
    }

    @Test
    public void outcomeTakesEachPartThatIsThere() {
        // One TLV object is reused: once in the discretionary data and twice in the data record.
        BerTlv tlv = new BerTlv(new byte[]{(byte) 0x9F, 0x27}, new byte[]{(byte) 0x80});
        KernelOutcome full = new KernelOutcome(new ReaderOutcome(
                new OutcomeParameterSet(OutcomeParameterSet.Status.ONLINE_REQUEST),
                new DiscretionaryData(new ErrorIndication(ErrorIndication.MessageId.TRY_AGAIN), new ArrayList<>(Arrays.asList(tlv))),
                new ArrayList<>(Arrays.asList(tlv, tlv))));
        assertEquals(OutcomeParameterSet.Status.ONLINE_REQUEST, full.getStatus());
        assertEquals(ErrorIndication.MessageId.TRY_AGAIN, full.getMessageId());
        // Additional information is taken from the discretionary data's list, and its entries
        // expose tag().
        assertArrayEquals(tlv.getTag(), full.getAdditionalInformation().get(0).tag());
        assertEquals(2, full.getDataRecordContents().size());
        // Data record entries expose value(); the second one carries the same value as the TLV it
        // wraps.
        assertArrayEquals(tlv.getValue(), full.getDataRecordContents().get(1).value());

        KernelOutcome partial = new KernelOutcome(new ReaderOutcome(null,
                new DiscretionaryData(null, new ArrayList<>()), null));
        // A missing status or message id gives null, while an empty list is returned as an empty
        // list rather than null.
        assertNull(partial.getStatus());
        assertNull(partial.getMessageId());
        assertTrue(partial.getAdditionalInformation().isEmpty());
        // A null data record stays null.
        assertNull(partial.getDataRecordContents());

        KernelOutcome none = new KernelOutcome(null);
        assertNull(none.getStatus());
        assertNull(none.getMessageId());
        assertNull(none.getAdditionalInformation());
        assertNull(none.getDataRecordContents());
        // Null discretionary data on its own is enough for the additional information to be null.
        assertNull(new KernelOutcome(new ReaderOutcome(null, null, null)).getAdditionalInformation());
    }
}
