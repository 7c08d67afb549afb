/*
 * Tests Connect through numeric op codes given to execute, reading back result and last. Every
 * expected value follows from the whole sequence of ops before it, so inserting, dropping or
 * reordering a call changes all later results. The first test expects an ArithmeticException to
 * escape execute, and the last expects execute itself to return a value.
 */
package com.stripe.cots.aidlservice

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ConnectTest {
    @Test
    fun pushesAndArithmetic() {
        val connect = Connect()
        connect.execute(20) // 35
        connect.execute(14) // +77, duplicated
        connect.execute(24)
        assertEquals(112, connect.result)
        connect.execute(58) // 113
        connect.execute(21) // 112 + 113 = 225, duplicated, then 128
        connect.execute(11) // 225 % 128
        connect.execute(47)
        assertEquals(97, connect.result)
        assertThrows(ArithmeticException::class.java) { connect.execute(57) } // 15 / 0
    }

    @Test
    fun readCursorAndClearing() {
        val connect = Connect("x")
        connect.execute(4) // x
        connect.execute(49) // 9
        connect.execute(27) // 1
        // offset and pending are writable properties set between ops, and later ops read them.
        connect.offset = 2
        connect.execute(1) // top and cursor drop to 1
        connect.execute(16)
        assertEquals(9, connect.result)
        connect.execute(16)
        assertEquals(1, connect.result)
        connect.execute(13) // the offset lands on the dropped slot
        connect.execute(24)
        assertEquals(2, connect.result)

        connect.pending = "p"
        connect.execute(6) // x, x
        connect.execute(29) // cleared down to the pending object
        connect.execute(8)
        assertEquals("p", connect.last)
        connect.execute(51) // one slot up again, over the cleared x
        connect.execute(5)
        assertEquals(1, connect.result)
    }

    @Test
    fun unknownOpsComeBackAsTheyCame() {
        val connect = Connect()
        assertEquals(0, connect.execute(31))
        assertEquals(65, connect.execute(65))
    }
}
