/*
 * Has a single constant, so OptionChecker reports every value as enabled.
 */
package com.app.config

/** The payment screen's options, checked by [com.app.service.OptionChecker]. */
enum class Option {
    DEFAULT
}
