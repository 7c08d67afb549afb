// Stand-in (plain): the payment terminal SDK, its servers and the phone's tap-to-pay reader (a device);
// not the real SDK. No payment passes unless a card is presented through presentCard.
package com.stripe.stripeterminal;

import android.content.Context;

import com.stripe.stripeterminal.external.models.PaymentIntent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One terminal for the app. It discovers a single simulated tap-to-pay reader (the phone itself),
 * connects it at a location, creates payment intents, collects a card once one is presented and
 * confirms the payment: approved cards succeed, declined ones fail.
 */
public final class Terminal {

    /** Result of a terminal operation. */
    public interface Callback<T> {
        void onSuccess(T result);

        void onFailure(Exception e);
    }

    /** A reader found by discovery. */
    public static final class Reader {
        public final String serialNumber;
        public String locationId;

        Reader(String serialNumber) {
            this.serialNumber = serialNumber;
        }
    }

    private static Terminal instance;
    private final boolean testMode;
    private Reader connectedReader;
    private int intentCount;
    private PaymentIntent collecting;
    private Callback<PaymentIntent> collectCallback;
    private final Map<String, Boolean> presentedCards = new HashMap<>();

    private Terminal(boolean testMode) {
        this.testMode = testMode;
    }

    /** Starts the terminal for the test or the live account, replacing any earlier one. */
    public static synchronized Terminal init(Context context, boolean testMode) {
        instance = new Terminal(testMode);
        return instance;
    }

    public static synchronized Terminal getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Terminal is not initialized");
        }
        return instance;
    }

    /** The phone's own tap-to-pay reader is the only one found. */
    public void discoverReaders(Callback<List<Reader>> callback) {
        List<Reader> readers = new ArrayList<>();
        readers.add(new Reader(testMode ? "TAPTOPAY-SIMULATED-TEST" : "TAPTOPAY-SIMULATED"));
        callback.onSuccess(readers);
    }

    public void connectReader(Reader reader, String locationId, Callback<Reader> callback) {
        if (locationId == null || locationId.isEmpty()) {
            callback.onFailure(new Exception("A location is needed to connect the reader"));
            return;
        }
        synchronized (this) {
            reader.locationId = locationId;
            connectedReader = reader;
        }
        callback.onSuccess(reader);
    }

    public void createPaymentIntent(long amount, String currency, Map<String, String> metadata,
                                    Callback<PaymentIntent> callback) {
        if (amount <= 0) {
            callback.onFailure(new Exception("The amount must be more than zero"));
            return;
        }
        PaymentIntent intent;
        synchronized (this) {
            intentCount++;
            intent = new PaymentIntent((testMode ? "pi_test_" : "pi_") + intentCount, amount,
                    currency.toLowerCase(), new HashMap<>(metadata));
        }
        callback.onSuccess(intent);
    }

    /** Waits for a card on the connected reader; presentCard ends the wait. */
    public void collectPaymentMethod(PaymentIntent intent, Callback<PaymentIntent> callback) {
        synchronized (this) {
            if (connectedReader != null && "requires_payment_method".equals(intent.getStatus())) {
                collecting = intent;
                collectCallback = callback;
                return;
            }
        }
        callback.onFailure(new Exception(connectedReader == null ? "No reader is connected"
                : "This payment cannot take a card now"));
    }

    /** Drops the collection in progress; its callback is not called. */
    public synchronized void cancelCollectPaymentMethod() {
        collecting = null;
        collectCallback = null;
    }

    /**
     * Stand-in call: a card is held to the phone. Returns false when no collection waits for one.
     */
    public boolean presentCard(boolean approved) {
        PaymentIntent intent;
        Callback<PaymentIntent> callback;
        synchronized (this) {
            if (collecting == null) {
                return false;
            }
            intent = collecting;
            callback = collectCallback;
            collecting = null;
            collectCallback = null;
            presentedCards.put(intent.getId(), approved);
            intent.setStatus("requires_confirmation");
        }
        callback.onSuccess(intent);
        return true;
    }

    public void confirmPaymentIntent(PaymentIntent intent, Callback<PaymentIntent> callback) {
        Boolean approved;
        synchronized (this) {
            approved = presentedCards.remove(intent.getId());
            if (approved != null) {
                intent.setStatus(approved ? "succeeded" : "requires_payment_method");
            }
        }
        if (approved == null) {
            callback.onFailure(new Exception("No card was collected for this payment"));
        } else if (!approved) {
            callback.onFailure(new Exception("The card was declined"));
        } else {
            callback.onSuccess(intent);
        }
    }
}
