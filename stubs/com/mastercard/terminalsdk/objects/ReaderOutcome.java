// Stand-in for the Mastercard terminal SDK's reader outcome: a plain holder of its parts.
package com.mastercard.terminalsdk.objects;

import com.mastercard.terminalsdk.iso8825.BerTlv;

import java.util.ArrayList;

/**
 * Holds an outcome parameter set, discretionary data and data-record TLV items, each returned as
 * given without checks.
 */
public final class ReaderOutcome {
    private final OutcomeParameterSet outcomeParameterSet;
    private final DiscretionaryData discretionaryData;
    private final ArrayList<BerTlv> dataRecordContents;

    public ReaderOutcome(OutcomeParameterSet outcomeParameterSet, DiscretionaryData discretionaryData,
                         ArrayList<BerTlv> dataRecordContents) {
        this.outcomeParameterSet = outcomeParameterSet;
        this.discretionaryData = discretionaryData;
        this.dataRecordContents = dataRecordContents;
    }

    public OutcomeParameterSet getOutcomeParameterSet() {
        return outcomeParameterSet;
    }

    public DiscretionaryData getDiscretionaryData() {
        return discretionaryData;
    }

    public ArrayList<BerTlv> getDataRecordContents() {
        return dataRecordContents;
    }
}
