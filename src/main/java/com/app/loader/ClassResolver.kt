/*
 * Every call throws IllegalStateException whose message carries the three arguments, the key as
 * its character code, so resolve never returns normally.
 */
package com.app.loader

/**
 * Resolves the SDK's hidden class references. Their table is not part of this project, so every
 * lookup fails and the paths that rest on one do not work.
 */
object ClassResolver {
    fun resolve(length: Int, key: Char, offset: Int): Any {
        throw IllegalStateException(
            "hidden class reference ($length, ${key.code}, $offset) cannot be resolved: " +
                "its table is not part of this project"
        )
    }
}
