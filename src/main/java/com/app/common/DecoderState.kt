/*
 * Keeps one lock object and two mutable integers as process-wide global state.
 */
package com.app.common

/** Shared state of LayoutRange's string decoder. */
object DecoderState {
    val lock = Any()
    var key = 0
    var index = 0
}
