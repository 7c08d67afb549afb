/*
 * resolve never returns: every call throws IllegalStateException naming the length, the key as its
 * code point, and the offset.
 */
package com.s.loader;

/**
 * Resolves the SDK's hidden class references. Their table is not part of this project, so every
 * lookup fails and the paths that rest on one do not work.
 */
public final class ClassResolver {
    private ClassResolver() {
    }

    public static Object resolve(int length, char key, int offset) {
        throw new IllegalStateException("hidden class reference (" + length + ", " + (int) key + ", " + offset
                + ") cannot be resolved: its table is not part of this project");
    }
}
