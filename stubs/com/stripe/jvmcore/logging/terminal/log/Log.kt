// Plain stand-in for the reader internals' logging: replaces the terminal logger with one that
// writes to java.util.logging under the caller's class name.
package com.stripe.jvmcore.logging.terminal.log

import java.util.logging.Logger

class Log private constructor(private val logger: Logger) {
    fun i(message: String) = logger.info(message)

    fun w(message: String) = logger.warning(message)

    companion object {
        @JvmStatic
        fun getLogger(cls: Class<*>): Log = Log(Logger.getLogger(cls.name))
    }
}
