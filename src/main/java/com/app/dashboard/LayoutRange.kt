/*
 * Pairs a ConstraintLayout with start and end integers. Its toString interleaves four labels,
 * produced at call time by the companion's decode, with the layout, start and end values. Each
 * decode call locks the shared DecoderState, so concurrent toString calls queue on that lock.
 */
package com.app.dashboard

import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.common.DecoderState

data class LayoutRange(
    val layout: ConstraintLayout,
    val start: Int,
    val end: Int
) {

    companion object {
        /**
         * Mixed into every character on top of the per-call key. After the conversion back to Int
         * and then Char, only its low 16 bits affect the result.
         */
        private const val KEY: Long = 7303535313347303084L

        // Decodes an encoded string using the shared decoder state and stores the result in out[0]
        private fun decode(encoded: String, key: Int, out: Array<Any?>) {
            val chars = encoded.toCharArray()
            // DecoderState's key and index are shared fields, so the whole loop holds the lock to
            // keep another caller from changing them mid-decode.
            val decoded = synchronized(DecoderState.lock) {
                DecoderState.key = key
                val result = CharArray(chars.size)
                DecoderState.index = 0
                while (DecoderState.index < chars.size) {
                    // Position-dependent XOR: at index 0 the key term vanishes and only KEY alters
                    // the character.
                    result[DecoderState.index] =
                        ((chars[DecoderState.index].code xor DecoderState.index * DecoderState.key).toLong() xor KEY).toInt()
                            .toChar()
                    DecoderState.index++
                }
                String(result)
            }
            out[0] = decoded
        }
    }

    init {
        TextUtils.getOffsetAfter("", 0)
    }

    override fun toString(): String {
        val builder = StringBuilder(79)
        // Each key combines a fixed offset with a value from a platform call, so it is computed
        // when toString runs.
        val layoutKey = 27762 - TextUtils.lastIndexOf("", '0', 0)
        val layoutLabel = arrayOfNulls<Any>(1)
        decode("", layoutKey, layoutLabel)
        builder.append((layoutLabel[0] as String).intern()).append(layout)
        val startKey = AndroidCharacter.getMirror('0').code + 55561
        val startLabel = arrayOfNulls<Any>(1)
        decode("", startKey, startLabel)
        builder.append((startLabel[0] as String).intern()).append(start)
        val endKey = TextUtils.indexOf("", "") + 52067
        val endLabel = arrayOfNulls<Any>(1)
        decode("", endKey, endLabel)
        builder.append((endLabel[0] as String).intern()).append(end)
        val closingKey = (ViewConfiguration.getPressedStateDuration() shr 16) + 18169
        val closingLabel = arrayOfNulls<Any>(1)
        decode("", closingKey, closingLabel)
        // The closing label follows end, and the builder's text is returned.
        return builder.append((closingLabel[0] as String).intern()).toString()
    }
}
