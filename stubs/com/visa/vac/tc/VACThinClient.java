// Stand-in for the Visa contactless thin client. Its card kernel is not rebuilt: a run selects the
// card's payment directory (PPSE) through the transaction's EmvReader and reports what the card
// answers: the primitive tags of its answer as result tags, its status word as the final status and
// its card transaction qualifiers (9F6C) as the CVM.
package com.visa.vac.tc;

import android.content.Context;
import android.util.ArrayMap;

import com.visa.vac.tc.emvconverter.EmvReader;
import com.visa.vac.tc.emvconverter.Transaction;
import com.visa.vac.tc.emvconverter.Utils;

import java.util.Map;

public final class VACThinClient {
    private static final byte[] SELECT_PPSE = {0x00, (byte) 0xA4, 0x04, 0x00, 0x0E,
            '2', 'P', 'A', 'Y', '.', 'S', 'Y', 'S', '.', 'D', 'D', 'F', '0', '1', 0x00};
    private static VACThinClient instance;

    public interface TransactionCallback {
        void onFailure(int code, Transaction transaction);

        void onProgress(int code, Transaction transaction);

        void onCVM(int code, Transaction transaction);

        void onComplete(int code, Transaction transaction);
    }

    private VACThinClient() {
    }

    public static synchronized VACThinClient getInstance() {
        if (instance == null) {
            instance = new VACThinClient();
        }
        return instance;
    }

    /** The stand-in needs no license or configuration. */
    public void init(Context context, String first, String second, ArrayMap<Object, Object> config) {
    }

    /** The stand-in keeps no data between runs. */
    public void clearInternalData() {
    }

    public void startTransaction(Context context, Transaction transaction, TransactionCallback callback,
                                 ArrayMap<Object, Object> terminalData) throws Exception {
        EmvReader reader = transaction.emvReader;
        reader.start();
        try {
            if (!reader.isCardPresent()) {
                transaction.finalStatus = "TRYAGAIN";
                callback.onFailure(0, transaction);
                return;
            }
            byte[] answer = reader.sendAndReceive(SELECT_PPSE);
            int end = answer.length - 2;
            int sw = end < 0 ? 0 : (answer[end] & 0xFF) << 8 | answer[end + 1] & 0xFF;
            if (sw == 0x9000) {
                readTlv(answer, 0, end, transaction.resultTlv);
            }
            byte[] qualifiers = transaction.resultTlv.get("9F6C");
            if (qualifiers != null && qualifiers.length > 0) {
                transaction.cvm = (qualifiers[0] & 0x80) != 0 ? "CVMOnlinePIN"
                        : (qualifiers[0] & 0x40) != 0 ? "CVMSignature" : "CVMNotRequired";
                callback.onCVM(sw, transaction);
            }
            transaction.finalStatus = sw == 0x9000 ? "COMPLETED"
                    : sw == 0x6A81 || sw == 0x6A82 ? "TRYNEXT" : sw == 0x6283 ? "DECLINED" : "TERMINATED";
            if (sw == 0x9000) {
                callback.onComplete(sw, transaction);
            } else {
                callback.onFailure(sw, transaction);
            }
        } finally {
            reader.stop();
        }
    }

    // Puts every primitive BER-TLV of data[from, to) into out, by tag hex string; templates are opened.
    private static void readTlv(byte[] data, int from, int to, Map<String, byte[]> out) {
        int i = from;
        while (i < to) {
            int tagStart = i;
            boolean constructed = (data[i] & 0x20) != 0;
            if ((data[i++] & 0x1F) == 0x1F) {
                while ((data[i++] & 0x80) != 0) {
                }
            }
            byte[] tag = new byte[i - tagStart];
            System.arraycopy(data, tagStart, tag, 0, tag.length);
            int length = data[i++] & 0xFF;
            if (length > 0x80) {
                int count = length & 0x7F;
                length = 0;
                while (count-- > 0) {
                    length = length << 8 | data[i++] & 0xFF;
                }
            }
            if (constructed) {
                readTlv(data, i, i + length, out);
            } else {
                byte[] value = new byte[length];
                System.arraycopy(data, i, value, 0, length);
                out.put(Utils.getHexString(tag), value);
            }
            i += length;
        }
    }
}
