// Stand-in for the Visa thin client's card reader interface, which the host implements.
package com.visa.vac.tc.emvconverter;

import android.app.Activity;

public abstract class EmvReader {
    public abstract int getInterfaceType();

    public abstract int getActiveInterface();

    public abstract boolean start();

    public abstract void stop();

    public abstract boolean isCardPresent();

    public abstract byte[] sendAndReceive(byte[] apdu) throws Exception;

    public abstract void sendCancel();

    public abstract void updateActivity(Activity activity);
}
