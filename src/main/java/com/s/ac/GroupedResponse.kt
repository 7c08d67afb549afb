/*
 * Response subclass that keeps TLV groups alongside the raw data passed to Response. toString maps
 * each group to text: it finds the application-ID entry and passes its value bytes to a static
 * method loaded by reflection. A group with no such entry, no value, or a null result contributes
 * an empty string. The texts are joined with the default ", " separator, and decoded text pieces
 * are put around them and the output of super.toString(). The companion holds parity counters and
 * four key chars used by a pairwise block decoder that produces those text pieces and the
 * reflective names.
 */
package com.s.ac

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.s.l.TeaDecodeState

/**
 * Response made of TLV groups; [toString] lists the value decoded from each group.
 */
class GroupedResponse(
    private val groups: List<List<TlvEntry>>,
    data: ByteArray,
) : Response(data, false, 0) {

    init {
        KeyEvent.getDeadChar(0, 0)
    }

    override fun toString(): String {
        val displayText = groups.map { group ->
            val step = evenCounter + 5
            oddCounter = step % 128
            if (step % 2 == 0) {
                TlvUtils.findByTag(group, TlvTag.APPLICATION_ID)
                throw NullPointerException()
            }
            // Stays null when the entry, its value, or the reflective result is missing, and text
            // then stays "".
            var decoded: Any? = null
            val tlv = TlvUtils.findByTag(group, TlvTag.APPLICATION_ID)
            var text: Any = ""
            if (tlv != null) {
                val bytes = tlv.value()
                if (bytes != null) {
                    try {
                        // The class and method names are decoded on each call. The method is
                        // static, since it is invoked with a null receiver, and takes the entry's
                        // value bytes.
                        val decoderClass = Class.forName(decode("", 46 - TextUtils.indexOf("", "", 0, 0)).intern())
                        decoded = decoderClass
                            .getMethod(
                                decode("", 20 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).intern(),
                                ByteArray::class.java
                            )
                            .invoke(null, bytes)
                    } catch (e: Throwable) {
                        // A reflective failure surfaces as its underlying cause when there is one,
                        // otherwise as the Throwable itself.
                        throw e.cause ?: e
                    }
                }
            }
            if (decoded == null) {
                val next = evenCounter + 51
                oddCounter = next % 128
            } else {
                ViewConfiguration.getGlobalActionKeyTimeout()
                text = decoded
            }
            text
        }.joinToString()
        val base = super.toString()
        return StringBuilder(82)
            .append(decode("", 47 - Color.alpha(0)).intern())
            .append(displayText)
            .append(decode("", 3 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).intern())
            .append(base)
            .toString()
    }

    companion object {
        private var evenCounter = 0
        private var keyA = '\u61d8'
        private var keyB = '\u5951'
        private var oddCounter = 1
        private var keyC = '\u1a02'
        private var keyD = '\ub233'

        // TEA-style block decode of two chars at a time, 16 rounds.
        private fun decode(s: String?, length: Int): String {
            val chars = s?.toCharArray()
            return synchronized(TeaDecodeState.lock) {
                val result = CharArray(chars!!.size)
                TeaDecodeState.index = 0
                val block = CharArray(2)
                // Chars are taken in pairs, so an odd-length input makes index + 1 go past the end
                // and throw.
                while (TeaDecodeState.index < chars.size) {
                    block[0] = chars[TeaDecodeState.index]
                    block[1] = chars[TeaDecodeState.index + 1]
                    var sum = 58224
                    // Each of the 16 rounds updates the second char from the first using keyA and
                    // keyC, then the first from the new second using keyD and keyB, and lowers sum
                    // each round.
                    for (round in 0 until 16) {
                        val y = block[1].code
                        val z = block[0].code
                        val newY = (y - ((z + sum) xor ((z shl 4) + keyA.code) xor ((z ushr 5) + keyC.code))).toChar()
                        block[1] = newY
                        val mixed = (newY.code + sum) xor ((newY.code shl 4) + keyD.code)
                        block[0] = (z - (((newY.code ushr 5) + keyB.code) xor mixed)).toChar()
                        sum -= 40503
                    }
                    result[TeaDecodeState.index] = block[0]
                    result[TeaDecodeState.index + 1] = block[1]
                    TeaDecodeState.index += 2
                }
                // Only the first length chars are returned, so length must not exceed the decoded
                // size.
                String(result, 0, length)
            }
        }
    }
}
