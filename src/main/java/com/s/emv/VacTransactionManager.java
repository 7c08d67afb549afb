/*
 * Drives one card transaction through VACThinClient. runTransaction resets the shared EmvDataStore
 * and builds a Transaction from tag values in EmvDataCache. It runs that Transaction with a
 * CardReader that relays each APDU to the PosBridge, then sorts the result tags into the store's
 * two caches and sets the store's state from the final status. The instance comes from
 * getInstance, whose constructor initializes the client first. Failures in either place are passed
 * to a Throwable method whose name decodeName rebuilds from a key table, and any exception that
 * call raises is rethrown unchecked.
 */
package com.s.emv;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;

import com.visa.vac.tc.VACThinClient;
import com.visa.vac.tc.emvconverter.EmvReader;
import com.visa.vac.tc.emvconverter.Transaction;
import com.visa.vac.tc.emvconverter.Utils;

import java.util.HashMap;
import java.util.Map;

public final class VacTransactionManager {
    public static int version;
    /**
     * Read by decodeName at indices 4 to 17; the static block sets it when the class loads, before
     * any decoding can run.
     */
    private static byte[] obfuscationKey;

    private static Context appContext = null;
    private static VacTransactionManager instance = null;
    private static EmvDataStore store = null;
    private PosBridge mPosBridge;

    static {
        initConstants();
    }

    /**
     * Copies entries one by one; the byte arrays are shared with the source map, not duplicated.
     */
    private static ArrayMap<Object, Object> toArrayMap(HashMap<String, byte[]> map) {
        ArrayMap<Object, Object> result = new ArrayMap<>();
        for (Map.Entry<String, byte[]> entry : map.entrySet()) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * Maps the finalStatus string left on the Transaction to a ResultStatus; TERMINATED becomes
     * ABORTED and TRYAGAIN becomes SELECTAGAIN, and a string not listed here gives null to
     * setState.
     */
    private static final HashMap<String, ResultStatus> STATUS_MAP = new HashMap<String, ResultStatus>() {{
        put("COMPLETED", ResultStatus.COMPLETED);
        put("TERMINATED", ResultStatus.ABORTED);
        put("DECLINED", ResultStatus.DECLINED);
        put("TRYAGAIN", ResultStatus.SELECTAGAIN);
        put("TRYNEXT", ResultStatus.TRYNEXT);
    }};
    /**
     * Maps the cvm string to a CvmMethod whose code is stored under DF03; a cvm string not listed
     * here makes get return null, the code access then throws, and the run ends as ABORTED.
     */
    private static final HashMap<String, CvmMethod> CVM_MAP = new HashMap<String, CvmMethod>() {{
        put("CVMNotRequired", CvmMethod.CVM_NOT_REQUIRED);
        put("CVMSignature", CvmMethod.SIGNATURE);
        put("CVMOnlinePIN", CvmMethod.ONLINE_PIN);
        put("CVMDeclined", CvmMethod.CVM_DECLINED);
    }};

    private VacTransactionManager(Context context) {
        // Kept in a static field because runTransaction later passes it to startTransaction.
        appContext = context;
        try {
            VACThinClient.getInstance().init(context, "", "", null);

            HashMap<String, byte[]> map = new HashMap<>();
            map.put(Utils.shortToString((short) 0xDF02), TerminalConstants.getBytes());
        } catch (Exception e) {
            // Report the failure through a Throwable method resolved by its encoded name, then
            // throw it, so that getInstance keeps no manager over an uninitialized client
            try {
                Object[] name = new Object[1];
                // Fills slot 0 of the array with the rebuilt method name.
                decodeName(name);
                // Calls a public no-argument Throwable method of that name on the caught
                // exception; an exception thrown inside it arrives as the cause of an
                // InvocationTargetException, which is why the cause is rethrown in preference to
                // the wrapper.
                Throwable.class.getMethod((String) name[0]).invoke(e);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(t);
            }
            // Reached when the reflective call succeeds; rethrowing stops the constructor, so
            // instance stays null and the next getInstance call tries again.
            throw sneakyThrow(e);
        }
    }

    /**
     * Only the context of the first successful call is kept; contexts passed later are ignored.
     */
    public static VacTransactionManager getInstance(Context context) {
        if (instance == null) {
            instance = new VacTransactionManager(context);
        }
        return instance;
    }

    public final EmvDataStore runTransaction(PosBridge posBridge) {
        // Cleared here and again before returning, so each run starts and ends with the client's
        // internal data cleared.
        VACThinClient.getInstance().clearInternalData();
        mPosBridge = posBridge;


        // The live cache map, so the DF01 default written below stays for later runs.
        HashMap<String, byte[]> allCachedData = EmvDataCache.getInstance().getData();
        store = EmvDataStore.getInstance();
        // Resets the store singleton before the reader writes into it; store is static, so
        // CardReader.sendAndReceive reaches this same object.
        store.primaryCache.clear();
        store.secondaryCache.clear();
        store.lastCommand = null;
        store.statusWord = null;

        try {
            Transaction transaction = new Transaction();
            transaction.amount = Utils.getHexString(allCachedData.get(Utils.shortToString((short) 0x9F02)));

            //transactionType mapping: 00 - Payment/ 20 - Refund
            byte[] byteData = allCachedData.get(Utils.shortToString((short) 0x9C));
            // Falls back to the key with its leading zero trimmed, so the type is found under
            // either spelling.
            if (byteData == null)
                byteData = allCachedData.get(Utils.trimLeadingZero(Utils.shortToString((short) 0x9C)));

            String trxType = null;
            // Example: a first byte of 0x20 gives Refund and 0x00 gives Payment; any other byte,
            // or an empty or missing value, leaves trxType null.
            if (byteData != null && byteData.length > 0) {
                if (byteData[0] == 0x00)
                    trxType = "Payment";
                else if (byteData[0] == 0x20)
                    trxType = "Refund";
            }
            transaction.transactionType = trxType;

            transaction.emvReader = new CardReader();

            // When the caller gave no DF01, six bytes of 0x99 go into the shared cache, and that
            // is the value copied into the results below.
            if (allCachedData.get(Utils.shortToString((short) 0xDF01)) == null) {
                allCachedData.put(Utils.shortToString((short) 0xDF01), new byte[]{(byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99, (byte) 0x99});
            }

            // Results are read from the Transaction fields after this call returns, since every
            // Callback method is empty.
            VACThinClient.getInstance().startTransaction(appContext, transaction, new Callback(), toArrayMap(allCachedData));

            byte[] chosenCVM = null;
            // With no cvm chosen, DF03 is still put into resultTlv, with a null value.
            if(transaction.cvm != null)
                chosenCVM = Utils.toTlv(Utils.shortToString((short) 0xDF03), new byte[]{CVM_MAP.get(transaction.cvm).code});
            transaction.resultTlv.put(Utils.shortToString((short) 0xDF03), chosenCVM);

            // Copies DF01 from the cache into the results: either the caller's value or the 0x99
            // default set above.
            transaction.resultTlv.put(Utils.shortToString((short) 0xDF01), EmvDataCache.getInstance().getData().get(Utils.shortToString((short) 0xDF01)));
            // Tags listed in secondaryTags go to secondaryCache, and all others go to primaryCache.
            for (Map.Entry<String, byte[]> entry : transaction.resultTlv.entrySet()) {
                if(!store.secondaryTags.contains(entry.getKey()))
                    store.primaryCache.put(entry.getKey(), entry.getValue());
                else
                    store.secondaryCache.put(entry.getKey(), entry.getValue());
            }
            store.setState(STATUS_MAP.get(transaction.finalStatus));
        } catch (Exception exception) {
            // Any failure in building, running or sorting leaves ABORTED as the state, replacing
            // any state set earlier.
            store = EmvDataStore.getInstance();
            store.setState(ResultStatus.ABORTED);
            // Report the failure through a Throwable method resolved by its encoded name
            try {
                Object[] name = new Object[1];
                decodeName(name);
                // Unlike the constructor, a successful call here does not rethrow, so the method
                // goes on to clear the client and return the ABORTED store.
                Throwable.class.getMethod((String) name[0]).invoke(exception);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(t);
            }
        }


        VACThinClient.getInstance().clearInternalData();
        return store;
    }

    // Card reader that forwards APDUs to the POS bridge
    final class CardReader extends EmvReader {
        @Override
        public final int getInterfaceType() {
            return 1;
        }

        @Override
        public final int getActiveInterface() {
            return 1;
        }

        @Override
        public final boolean start() {
            return true;
        }

        @Override
        public final void stop() {

        }

        @Override
        public final boolean isCardPresent() {
            return mPosBridge.isCardPresent();
        }

        @Override
        public final byte[] sendAndReceive(byte[] apdu) throws Exception {
            // Records the command before the exchange and the response after it, so the store
            // holds the last APDU pair; if exchangeApdu throws, lastCommand is set but statusWord
            // keeps its earlier value.
            store.setLastCommand(apdu);
            byte[] response = mPosBridge.exchangeApdu(apdu);
            store.setStatusWord(response);
            return response;
        }

        @Override
        public final void sendCancel() {

        }

        @Override
        public void updateActivity(Activity activity) {

        }
    }

    final class Callback implements VACThinClient.TransactionCallback {

        @Override
        public final void onFailure(int code, Transaction transaction) {

        }

        @Override
        public final void onProgress(int code, Transaction transaction) {

        }

        @Override
        public final void onCVM(int code, Transaction transaction) {

        }

        @Override
        public final void onComplete(int code, Transaction transaction) {

        }
    }

    /**
     * Called from the static block, so the key and version are set when the class loads.
     */
    static void initConstants() {
        obfuscationKey = new byte[]{49, 17, -66, 73, -2, 9, -5, -6, 33, -33, 19, -2, -8, 23, -30, 17, -2, -2};
        version = 231;
    }

    // Rebuilds a method name from the encoded table
    @SuppressWarnings("deprecation")
    private static void decodeName(Object[] args) {
        // Fills args[0] with a 15-character string: byte 0 is 112, and each byte i after it is
        // byte i-1 minus key[i + 3], so key indices 4 through 17 are used. The loop returns right
        // after writing byte 14, before reading past index 17. String(byte[], int) with high byte
        // 0 turns each byte into one char, which is why the deprecation warning is suppressed.
        byte[] key = obfuscationKey;
        byte[] buf = new byte[15];
        int i = -1;
        int c = 112;
        int i2 = 3;
        if (key == null) {
            c -= 14;
        }
        while (true) {
            i++;
            buf[i] = (byte) c;
            i2++;
            if (i == 14) {
                args[0] = new String(buf, 0);
                return;
            }
            c -= key[i2];
        }
    }

    /**
     * The cast to T is erased, so any Throwable, checked ones included, leaves undeclared; the
     * RuntimeException return type only lets callers write throw sneakyThrow(...) so the compiler
     * sees that path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
