// Stand-in (plain): a payment intent of the payment terminal SDK stand-in (see Terminal); not the real SDK.
package com.stripe.stripeterminal.external.models;

import java.util.Collections;
import java.util.Map;

/**
 * An amount to be paid, in the smallest unit of its currency, with its metadata. Its status moves
 * from requires_payment_method to requires_confirmation when a card is collected, then to
 * succeeded, or back to requires_payment_method when the card is declined.
 */
public class PaymentIntent {
    private final String id;
    private final long amount;
    private final String currency;
    private final Map<String, String> metadata;
    private String status = "requires_payment_method";

    public PaymentIntent(String id, long amount, String currency, Map<String, String> metadata) {
        this.id = id;
        this.amount = amount;
        this.currency = currency;
        this.metadata = Collections.unmodifiableMap(metadata);
    }

    public String getId() { return id; }

    public long getAmount() { return amount; }

    public String getCurrency() { return currency; }

    public Map<String, String> getMetadata() { return metadata; }

    public String getStatus() { return status; }

    /** Set by the Terminal stand-in as the payment goes on. */
    public void setStatus(String status) { this.status = status; }
}
