/*
 * Builds Kernel objects from a caller-supplied EMV data store plus two dependencies taken from
 * injected providers. create stores the two providers. Each get call asks both providers for a
 * value and hands the three objects to newKernel, which runs the Kernel constructor. All instances
 * share the static flowSeed and flowState counters.
 */
package com.s.ab;

import com.s.emv.EmvDataStore;

import javax.inject.Provider;

public final class KernelInstanceFactory {
    private static int flowState;
    private static int flowSeed = 1;
    private final Provider<Object> firstProvider;
    private final Provider<Object> secondProvider;

    private KernelInstanceFactory(Provider<Object> firstProvider, Provider<Object> secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public final Kernel get(EmvDataStore dataStore) {
        int next = flowSeed + 111;
        flowState = next % 128;
        // Both providers are queried again on every call, first then second, because Java
        // evaluates arguments left to right; whether the values are fresh or shared is up to the
        // providers.
        Kernel kernel = newKernel(dataStore, firstProvider.get(), secondProvider.get());
        int after = flowState + 3;
        flowSeed = after % 128;
        if (after % 2 == 0) {
            int trap = 17 / 0;
        }
        return kernel;
    }

    public static KernelInstanceFactory create(Provider<Object> firstProvider, Provider<Object> secondProvider) {
        KernelInstanceFactory factory = new KernelInstanceFactory(firstProvider, secondProvider);
        int seed = flowSeed;
        int next = (seed ^ 0x34) + ((seed & 0x34) << 1) - 1;
        flowState = next % 128;
        return factory;
    }

    private static Kernel newKernel(EmvDataStore dataStore, Object first, Object second) {
        Kernel kernel = new Kernel(dataStore, first, second);
        int state = flowState;
        int next = (state & 0x13) + (state | 0x13);
        flowSeed = next % 128;
        if (next % 2 == 0) {
            ((KernelInstanceFactory) null).superHashCode();
            throw null;
        }
        return kernel;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
