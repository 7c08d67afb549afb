/*
 * Since DEFAULT is the only Option constant, every call returns true.
 */
package com.app.service

import com.app.config.Option

/** Tells whether an option is on: the default option always is. */
object OptionChecker {
    fun isEnabled(option: Option): Boolean = option == Option.DEFAULT
}
