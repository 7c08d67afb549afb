// Stand-in for the Visa thin client's transaction: what the host sets and what the run leaves.
package com.visa.vac.tc.emvconverter;

import java.util.HashMap;

public class Transaction {
    public String amount;
    public String transactionType;
    public EmvReader emvReader;
    /** Chosen CVM name (CVMNotRequired, CVMSignature, CVMOnlinePIN, CVMDeclined), or null. */
    public String cvm;
    /** COMPLETED, TERMINATED, DECLINED, TRYAGAIN or TRYNEXT. */
    public String finalStatus;
    /** Result tags, keyed by tag hex string. */
    public HashMap<String, byte[]> resultTlv = new HashMap<>();
}
