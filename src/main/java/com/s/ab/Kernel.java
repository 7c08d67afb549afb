/*
 * Holds the EMV data store that a kernel fills, plus two other objects. All three are fixed at
 * construction and none is exposed.
 */
package com.s.ab;

import com.s.emv.EmvDataStore;

/** A card kernel bound to the data store it fills and the two dependencies its factory provides. */
public final class Kernel {
    private final EmvDataStore dataStore;
    private final Object first;
    private final Object second;

    public Kernel(EmvDataStore dataStore, Object first, Object second) {
        this.dataStore = dataStore;
        this.first = first;
        this.second = second;
    }
}
