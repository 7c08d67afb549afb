/*
 * Holds process-wide state shared between screens: payment-flow flags, the current Stripe Terminal
 * PaymentIntent, the Stripe location id and a test-account flag. One lazily created instance is
 * reached through getInstance, and every field is a plain get/set pair. Only creation is
 * synchronized, so readers see whatever the last setter wrote.
 */
package com.calribex.tap2pay_2;

import com.stripe.stripeterminal.external.models.PaymentIntent;

public class GlobalData {

    private boolean selectCardClicked = false;

    private boolean terminalInitializationStarted = false;

    private boolean paymentCollectionStarted = false;

    private boolean connected2reader = false;

    /**
     * A String rather than a flag; it stays null until a setter stores a value.
     */
    private String paymentIntentCreationFailed;

    private boolean terminalInitializationFailed = false;

    private boolean needed2enableStuff = false;

    private String stripeLocationId;

    private PaymentIntent paymentIntent;

    /**
     * Not initialized explicitly, so it reads false until set, like the other booleans.
     */
    private boolean testAccount;

    private static GlobalData instance;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private GlobalData() {}

    /**
     * Synchronized so that two threads making the first call at once cannot each create their own
     * instance.
     */
    public static synchronized GlobalData getInstance() {
        if (instance == null) {
            instance = new GlobalData();
        }
        return instance;
    }

    public PaymentIntent getPaymentIntent() {
        return paymentIntent;
    }

    public void setPaymentIntent(PaymentIntent pi) {
        paymentIntent = pi;
    }

    public boolean getSelectCardClicked() {
        return selectCardClicked;
    }

    public void setSelectCardClicked(boolean sc) {
        selectCardClicked = sc;
    }

    public boolean getTerminalInitializationStarted() {
        return terminalInitializationStarted;
    }

    public void setTerminalInitializationStarted(boolean b) {
        terminalInitializationStarted = b;
    }

    public boolean getPaymentCollectionStarted() {
        return paymentCollectionStarted;
    }

    public void setPaymentCollectionStarted(boolean b) {
        paymentCollectionStarted = b;
    }

    public boolean getConnected2reader(){return connected2reader; }

    public void setConnected2reader(boolean r){connected2reader = r;}

    public String getPaymentIntentCreationFailed(){return paymentIntentCreationFailed; }

    public void setPaymentIntentCreationFailed(String m){paymentIntentCreationFailed = m;}

    public boolean getTerminalInitializationFailed(){return terminalInitializationFailed; }

    public void setTerminalInitializationFailed(boolean r){terminalInitializationFailed = r;}

    public boolean getNeeded2enableStuff(){return needed2enableStuff; }

    public void setNeeded2enableStuff(boolean r){needed2enableStuff = r;}

    public String getStripeLocationId(){return stripeLocationId; }

    public void setStripeLocationId(String id){stripeLocationId = id;}

    public boolean getTestAccount() { return testAccount; }

    public void setTestAccount(boolean b) { testAccount = b; }
}
