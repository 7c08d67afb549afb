// Stand-in for the Mastercard terminal SDK's discretionary data: a plain holder.
package com.mastercard.terminalsdk.objects;

import com.mastercard.terminalsdk.iso8825.BerTlv;

import java.util.ArrayList;

/**
 * Holds an error indication and a list of extra TLV items, both as given.
 */
public final class DiscretionaryData {
    private final ErrorIndication errorIndication;
    private final ArrayList<BerTlv> additionalInformation;

    public DiscretionaryData(ErrorIndication errorIndication, ArrayList<BerTlv> additionalInformation) {
        this.errorIndication = errorIndication;
        this.additionalInformation = additionalInformation;
    }

    public ErrorIndication getErrorIndication() {
        return errorIndication;
    }

    public ArrayList<BerTlv> getAdditionalInformation() {
        return additionalInformation;
    }
}
