/*
 * Serves as the Dagger Factory for Injectable: get delegates to createInstance, which calls
 * newInstance to build a fresh object on each successful call. One shared factory lives in a
 * holder class that the JVM initialises on first use. Every method steps two static counters
 * modulo 128, and get and getInstance return normally on one parity of a stepped value and raise a
 * NullPointerException on the other.
 */
package com.s.di;

import dagger.internal.Factory;

public final class InjectableFactory implements Factory {
    private static int flowSeed = 1;

    private static int flowState;

    private static Injectable newInstance() {
        Injectable injectable = new Injectable();
        int state = flowState;
        // The expression ((s | 21) << 1) - (s ^ 21) equals s + 21; with flowState 0 it gives 42 -
        // 21 = 21.
        int next = ((state | 21) << 1) - (state ^ 21);
        flowSeed = next % 128;
        return injectable;
    }

    public static InjectableFactory getInstance() {
        int next = flowSeed + 5;
        flowState = next % 128;
        InjectableFactory factory = InstanceHolder.instance;
        int seed = flowSeed;
        // The expression (s ^ 101) + ((s & 101) << 1) equals s + 101; with flowSeed 1 it gives 100
        // + 2 = 102, which is even, so the factory is returned.
        int after = (seed ^ 101) + ((seed & 101) << 1);
        flowState = after % 128;
        if (after % 2 == 0) {
            return factory;
        }
        ((InjectableFactory) null).superHashCode();
        throw null;
    }

    static final class InstanceHolder {
        private static int flowState;

        private static int flowSeed = 1;

        static final InjectableFactory instance;

        static {
            // Class initialisation runs once under the JVM's own locking, so a single factory is
            // created without explicit synchronisation.
            instance = new InjectableFactory();
            int next = flowState + 15;
            flowSeed = next % 128;
        }
    }

    private Injectable createInstance() {
        int seed = flowSeed;
        int next = (seed & 49) + (seed | 49);
        flowState = next % 128;
        Injectable injectable = newInstance();
        int after = flowState + 9;
        flowSeed = after % 128;
        return injectable;
    }

    @Override
    public final Object get() {
        int seed = flowSeed;
        // This evaluates to s + 99; with flowSeed 1 it gives 100, which is even, so a new
        // Injectable is returned.
        int next = ((seed | 99) << 1) - (seed ^ 99);
        flowState = next % 128;
        if (next % 2 == 0) {
            return createInstance();
        }
        createInstance();
        ((InjectableFactory) null).superHashCode();
        throw null;
    }

    // Invoked on a null reference to raise a NullPointerException.
    private int superHashCode() {
        return super.hashCode();
    }
}
