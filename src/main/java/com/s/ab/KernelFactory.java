/*
 * Declares an assisted-injection factory that builds a Kernel around a caller-supplied EMV data
 * store.
 */
package com.s.ab;

import com.s.emv.EmvDataStore;
import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface KernelFactory {
    Kernel create(EmvDataStore dataStore);
}
