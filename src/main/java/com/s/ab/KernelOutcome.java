/*
 * Copies four values out of a terminal SDK ReaderOutcome into final fields: the error message id,
 * the outcome status, and two TLV lists rewrapped as TlvEntry objects. The constructor walks each
 * nested getter chain with null checks, so a null outcome or any null link leaves that field null
 * instead of throwing. The getters hand back the stored values and also update the shared static
 * counters.
 */
package com.s.ab;

import com.mastercard.terminalsdk.iso8825.BerTlv;
import com.mastercard.terminalsdk.objects.DiscretionaryData;
import com.mastercard.terminalsdk.objects.ErrorIndication;
import com.mastercard.terminalsdk.objects.OutcomeParameterSet;
import com.mastercard.terminalsdk.objects.ReaderOutcome;
import com.s.ac.TlvEntry;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

// Values taken from a kernel's reader outcome.
public final class KernelOutcome {
    private static int flowState;
    private static int flowSeed = 1;
    /**
     * Null when the outcome, its discretionary data or its error indication is missing.
     */
    private final ErrorIndication.MessageId messageId;
    private final OutcomeParameterSet.Status status;
    /**
     * Null, not empty, when no additional information list was present; otherwise one TlvEntry per
     * BerTlv in source order.
     */
    private final List<TlvEntry> additionalInformation;
    /**
     * Null when the outcome or its data record list is missing; an empty source list gives an
     * empty list instead.
     */
    private final List<TlvEntry> dataRecordContents;

    public KernelOutcome(ReaderOutcome outcome) {
        // Stays null unless the outcome carries a data record list, which is converted further
        // down.
        List<TlvEntry> recordEntries = null;
        DiscretionaryData discretionaryData;
        ErrorIndication errorIndication;
        ErrorIndication.MessageId messageId;
        // Short-circuit && keeps each getter from running on a null parent, and the assignments
        // inside the condition carry each level to the next test.
        if (outcome != null && (discretionaryData = outcome.getDiscretionaryData()) != null
                && (errorIndication = discretionaryData.getErrorIndication()) != null) {
            messageId = errorIndication.getMessageId();
        } else {
            messageId = null;
        }
        this.messageId = messageId;
        OutcomeParameterSet outcomeParameterSet;
        OutcomeParameterSet.Status status;
        if (outcome != null && (outcomeParameterSet = outcome.getOutcomeParameterSet()) != null) {
            status = outcomeParameterSet.getStatus();
        } else {
            status = null;
        }
        this.status = status;
        DiscretionaryData additionalData;
        ArrayList<BerTlv> additionalInformation;
        List<TlvEntry> infoEntries;
        // The discretionary data is fetched again here rather than reused from the message id
        // check, so the two reads are independent.
        if (outcome != null && (additionalData = outcome.getDiscretionaryData()) != null
                && (additionalInformation = additionalData.getAdditionalInformation()) != null) {
            // collectionSizeOrDefault returns the source size for a collection, so the new list is
            // sized exactly; 10 is only the fallback for a plain iterable.
            List<TlvEntry> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(additionalInformation, 10));
            for (BerTlv tlv : additionalInformation) {
                entries.add(new TlvEntry(tlv));
            }
            infoEntries = entries;
        } else {
            infoEntries = null;
        }
        this.additionalInformation = infoEntries;
        if (outcome != null) {
            // Checked separately from the outcome, so a present outcome with a null list still
            // leaves the field null.
            ArrayList<BerTlv> dataRecordContents = outcome.getDataRecordContents();
            if (dataRecordContents != null) {
                List<TlvEntry> entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(dataRecordContents, 10));
                for (BerTlv tlv : dataRecordContents) {
                    entries.add(new TlvEntry(tlv));
                }
                recordEntries = entries;
            }
        }
        this.dataRecordContents = recordEntries;
    }

    public final ErrorIndication.MessageId getMessageId() {
        int next = flowSeed + 47;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return messageId;
    }

    public final OutcomeParameterSet.Status getStatus() {
        int seed = flowSeed;
        int next = seed + 117;
        flowState = next % 128;
        int mixed = -2 - ~((seed & 0x6c) + (seed | 0x6c));
        flowState = mixed % 128;
        if (mixed % 2 != 0) {
            int trap = 6 / 0;
        }
        return status;
    }

    /**
     * Returns the stored list itself, not a copy, so a change made by one caller is seen by every
     * later caller.
     */
    public final List<TlvEntry> getAdditionalInformation() {
        int seed = flowSeed;
        int flipped = seed ^ 0x25;
        int doubled = (seed & 0x25 | flipped) << 1;
        int negated = -flipped;
        int next = (doubled & negated) + (doubled | negated);
        flowState = next % 128;
        if (next % 2 != 0) {
            ((KernelOutcome) null).superHashCode();
            throw null;
        }
        return additionalInformation;
    }

    public final List<TlvEntry> getDataRecordContents() {
        int seed = flowSeed;
        int masked = seed & 0x61;
        int next = (~masked & (seed | 0x61)) + (masked << 1);
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        int doubled = (seed | 0x79) << 1;
        int negated = -(~seed & 0x79 | seed & ~0x79);
        int after = (doubled ^ negated) + ((negated & doubled) << 1);
        flowState = after % 128;
        return dataRecordContents;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
