package com.s.di;

/** The object that InjectableFactory provides. */
public final class Injectable {
}
