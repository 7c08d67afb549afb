package com.s.di;

import dagger.internal.Factory;

public final class InjectableFactory implements Factory {
    private static int stateFlag = 1;

    private static int stateBackup;

    private static Injectable newInstance() {
        int i = 2 % 2;
        Injectable injectable = new Injectable();
        int i2 = stateBackup;
        int i3 = ((i2 | 21) << 1) - (i2 ^ 21);
        stateFlag = i3 % 128;
        int i4 = i3 % 2;
        return injectable;
    }

    public static InjectableFactory getInstance() {
        int i = 2 % 2;
        int i2 = stateFlag + 5;
        stateBackup = i2 % 128;
        int obj = i2 % 2;
        InjectableFactory factory = InstanceHolder.instance;
        int i3 = stateFlag;
        int i4 = (i3 ^ 101) + ((i3 & 101) << 1);
        stateBackup = i4 % 128;
        if (!(i4 % 2 != 0)) {
            return factory;
        }
        ((InjectableFactory) null).superHashCode();
        throw null;
    }

    static final class InstanceHolder {
        private static int stateCount;

        private static int seedHolder = 1;

        static final InjectableFactory instance;

        static {
            InjectableFactory factory = new InjectableFactory();
            instance = factory;
            int i = stateCount + 15;
            seedHolder = i % 128;
            int i2 = i % 2;
        }
    }

    private Injectable createInstance() {
        int i = 2 % 2;
        int i3 = stateFlag;
        int i5 = (i3 & 49) + (i3 | 49);
        stateBackup = i5 % 128;
        int i6 = i5 % 2;
        Injectable injectable = newInstance();
        int i7 = stateBackup + 9;
        stateFlag = i7 % 128;
        int i8 = i7 % 2;
        return injectable;
    }

    @Override
    public final Object get() {
        int i = 2 % 2;
        int i5 = stateFlag;
        int i7 = ((i5 | 99) << 1) - (i5 ^ 99);
        stateBackup = i7 % 128;
        if (!(i7 % 2 != 0)) {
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
