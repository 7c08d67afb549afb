/*
 * Implements the Kernel factory by forwarding each create call to a KernelInstanceFactory, and
 * exposes it to dependency injection. createFactoryProvider wraps one instance in an
 * InstanceFactory, so every lookup through the returned provider yields that same object. The
 * static counters flowSeed and flowState are shared by both methods and rewritten on each call.
 */
package com.s.ab;

import com.s.emv.EmvDataStore;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class KernelFactoryImpl implements KernelFactory {
    private static int flowSeed = 1;
    private static int flowState;
    private final KernelInstanceFactory delegateFactory;

    private KernelFactoryImpl(KernelInstanceFactory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final Kernel create(EmvDataStore dataStore) {
        int seed = flowSeed;
        int masked = seed & 0x21;
        int rest = (seed | 0x21) & ~masked;
        int carry = -(-(masked << 1));
        int next = (rest & carry) + (rest | carry);
        flowState = next % 128;
        // The delegate pairs this data store with the values of its two providers to build the
        // kernel.
        Kernel kernel = delegateFactory.get(dataStore);
        int state = flowState;
        int stateMasked = state & 0x5d;
        int after = stateMasked - ~(state ^ 0x5d | stateMasked) - 1;
        flowSeed = after % 128;
        if (after % 2 == 0) {
            int trap = 43 / 0;
        }
        return kernel;
    }

    public static Provider<KernelFactory> createFactoryProvider(KernelInstanceFactory delegateFactory) {
        Factory factory = InstanceFactory.create(new KernelFactoryImpl(delegateFactory));
        int next = flowSeed + 77;
        flowState = next % 128;
        return factory;
    }
}
