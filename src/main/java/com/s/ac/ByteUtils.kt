/*
 * Provides byte-array helpers: wiping, adding a leading or trailing byte, in-place byte
 * replacement, bounds-checked range copy, hex encoding and decoding, XOR masking, BCD packing,
 * truncation and per-byte display text. Most helpers update the shared oddCounter/evenCounter
 * pair, and in most of them the parity of a counter sum picks one of two branches. The padding
 * helpers do their copying through copyRange, which builds its error message with the private
 * table decode. Per-byte display text comes from the separate Formatter singleton. The two decode
 * routines each hold the lock of their state object while they run; the counters themselves are
 * unsynchronized.
 */
package com.s.ac

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.l.TableDecodeState
import com.s.l.XorDecodeState

/**
 * Byte array, hex and BCD helpers.
 */
object ByteUtils {

    // Branch counters: the first always stays odd and the second even, so the
    // regular branch below is the one taken.
    private var oddCounter = 1
    private var evenCounter = 0
    private var decodeFromChars = true
    /**
     * Lookup table for decode: each output char is an entry picked by the input unit and offset,
     * minus decodeBase.
     */
    private var decodeTable = CharArray(0)
    /**
     * decode tests this flag first, then decodeFromChars, and uses the int-code path only when
     * both are false.
     */
    private var decodeFromBytes = true
    private var decodeBase = 117

    /** Formats every byte with [Formatter] and concatenates the results. */
    @JvmStatic
    fun ByteArray.toDisplayString(): String {
        // With the initial oddCounter of 1 the sum is 68, which is even, so the second branch runs
        // and joins every formatted byte with no separator.
        val step = oddCounter + 67
        evenCounter = step % 128
        return if (step % 2 != 0) {
            ViewConfiguration.getKeyRepeatDelay()
            joinToString("", prefix = "null", postfix = "null", limit = 1, transform = Formatter)
        } else {
            ViewConfiguration.getKeyRepeatDelay()
            joinToString("", transform = Formatter)
        }
    }

    /** Overwrites every byte with zero. */
    @JvmStatic
    fun ByteArray.wipe() {
        var step = oddCounter + 77
        evenCounter = step % 128
        ViewConfiguration.getMinimumFlingVelocity()
        val length = size
        var index = 0
        // An empty array skips the loop. The step per pass depends on evenCounter + 125: right
        // after entry evenCounter is 78, giving 203, which is odd, so the byte is zeroed and the
        // index advances by one.
        while (index < length) {
            step = evenCounter + 125
            oddCounter = step % 128
            if (step % 2 == 0) {
                this[index] = 1
                index += 5
                continue
            }
            this[index] = 0
            index++
        }
        step = evenCounter + 63
        oddCounter = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
    }

    /** Returns a copy with `;` put in front. */
    @JvmStatic
    fun ByteArray.padLeading(): ByteArray {
        val src = this
        val step = oddCounter + 95
        evenCounter = step % 128
        return if (step % 2 != 0) {
            View.MeasureSpec.getMode(0)
            val out = ByteArray(src.size shr 1)
            out[1] = '\n'.code.toByte()
            copyRange(src, out, dstOffset = 0, srcOffset = 1, count = src.size)
            out
        } else {
            View.MeasureSpec.getMode(0)
            // Output is one byte longer so the whole source fits after the prefix; copyRange sees
            // 1 + size <= size + 1 and copies. For example, [0x41, 0x42] becomes [';', 0x41,
            // 0x42].
            val out = ByteArray(src.size + 1)
            out[0] = ';'.code.toByte()
            copyRange(src, out, dstOffset = 1, srcOffset = 0, count = src.size)
            out
        }
    }

    /** Returns a copy with `?` (63) appended. */
    @JvmStatic
    fun ByteArray.padTrailing(): ByteArray {
        val src = this
        var step = oddCounter + 67
        evenCounter = step % 128
        val out: ByteArray
        if (step % 2 != 0) {
            ViewConfiguration.getLongPressTimeout()
            out = ByteArray(src.size)
            out[src.size] = 2.toByte()
            copyRange(src, out, dstOffset = 0, srcOffset = 1, count = src.size)
        } else {
            ViewConfiguration.getLongPressTimeout()
            // size + 1 leaves index src.size free for the trailing byte; a 3-byte input yields 4
            // bytes with 63 at index 3.
            out = ByteArray(src.size + 1)
            out[src.size] = 63.toByte()
            copyRange(src, out, dstOffset = 0, srcOffset = 0, count = src.size)
        }
        step = evenCounter + 111
        oddCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return out
    }

    /** Replaces, in place, every byte equal to `match` with `replaceWith`. */
    @JvmStatic
    fun ByteArray.replaceByte(match: Byte, replaceWith: Byte): ByteArray {
        // Works on the receiver itself and returns that same array, so callers see the change
        // through any reference they hold.
        val src = this
        val step = oddCounter + 91
        evenCounter = step % 128
        var lowerBound = 0
        val upperBound: Int
        if (step % 2 != 0) {
            View.getDefaultSize(1, 0)
            upperBound = src.size
            lowerBound = 1
        } else {
            View.getDefaultSize(0, 0)
            upperBound = src.size
        }
        // In the second branch lowerBound stays 0, so every byte from 0 to size - 1 is compared.
        // The counter updates inside the loop do not change which bytes are replaced.
        for (i in lowerBound until upperBound) {
            var mixed = (oddCounter + 79) % 128
            evenCounter = mixed
            if (src[i] == match) {
                mixed += 105
                oddCounter = mixed % 128
                src[i] = replaceWith
            }
        }
        return src
    }

    /**
     * Copies `count` bytes from `src[srcOffset..srcOffset+count)` into
     * `dst[dstOffset..dstOffset+count)`. Throws a [RuntimeException] when
     * either range does not fit.
     */
    @JvmStatic
    fun copyRange(
        src: ByteArray,
        dst: ByteArray,
        dstOffset: Int,
        srcOffset: Int,
        count: Int,
    ) {
        TextUtils.indexOf("", "")
        TextUtils.indexOf("", '0', 0, 0)
        // Both ranges are checked as sums. Example: src of 4, dst of 5, dstOffset 1, count 4 gives
        // 5 <= 5 and 4 >= 4, so all four bytes are copied.
        if (count + dstOffset <= dst.size) {
            val step = evenCounter + 51
            oddCounter = step % 128
            if (src.size >= count + srcOffset) {
                for (i in 0 until count) {
                    dst[dstOffset + i] = src[srcOffset + i]
                }
                return
            }
        }
        // Reached when either range is too large. The message is decoded text, then srcOffset,
        // more decoded text, then the source length.
        val length = src.size
        val msg = StringBuilder(75)
            .append(decode(null, null, 127 - Color.blue(0), "").intern())
            .append(srcOffset)
            .append(decode(null, null, 127 - TextUtils.indexOf("", ""), "").intern())
            .append(length)
            .toString()
        val step = evenCounter + 15
        oddCounter = step % 128
        // The exception is created by reflection. The catch rethrows the RuntimeException itself,
        // since it has no cause, or the cause a failed reflective call carries.
        try {
            throw RuntimeException::class.java.getDeclaredConstructor(String::class.java).newInstance(msg)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }

    /** Two hex digit bytes per input byte, high nibble first, no separators. */
    @JvmStatic
    fun ByteArray.toHexBytes(): ByteArray {
        val src = this
        var step = evenCounter + 97
        oddCounter = step % 128
        TextUtils.getTrimmedLength("")
        // Output is twice the input length, so an empty input gives an empty array.
        val out = ByteArray(src.size shl 1)
        val length = src.size
        step = oddCounter + 19
        evenCounter = step % 128
        var wi = 0
        for (i in 0 until length) {
            step = evenCounter + 111
            oddCounter = step % 128
            // Masking after the shift yields 0..15 even for negative bytes. For 0xA5 (-91), -91
            // shr 4 is -6, and -6 and 0xF is 10; the low nibble is 5, so table entries 10 and 5
            // are written.
            val high = src[i].toInt() shr 4 and 0xF
            out[wi++] = HexTable.digits()[high]
            val low = src[i].toInt() and 0xF
            out[wi++] = HexTable.digits()[low]
            HexTable.digits()[0]
        }
        return out
    }

    /**
     * Byte-wise XOR of `this` with [mask] over the length of [mask]; the
     * result has the length of `this`.
     */
    @JvmStatic
    infix fun ByteArray.xorBytes(mask: ByteArray): ByteArray {
        val src = this
        var i = 0
        Gravity.getAbsoluteGravity(0, 0)
        KeyEvent.getModifierMetaStateMask()
        val out = ByteArray(src.size)
        // The loop runs over mask.size, so output bytes past the end of the mask stay zero rather
        // than being copied from this array.
        val length = mask.size
        var step = oddCounter + 77
        evenCounter = step % 128
        while (i < length) {
            step = oddCounter + 95
            evenCounter = step % 128
            if (step % 2 != 0) {
                out[i] = (src[i].toInt() or mask[i].toInt()).toByte()
                i += 121
                continue
            }
            out[i] = (src[i].toInt() xor mask[i].toInt()).toByte()
            i++
        }
        return out
    }

    /**
     * Encodes [value] into a big-endian BCD block of exactly [width] bytes,
     * two decimal digits per byte.
     */
    @JvmStatic
    fun packDigits(value: Long, width: Int): ByteArray {
        var step = oddCounter + 119
        evenCounter = step % 128
        val out: ByteArray
        var i: Int
        if (step % 2 != 0) {
            out = ByteArray(width)
            i = width % 1
        } else {
            out = ByteArray(width)
            // Filling starts at the last byte so the least significant digit pair lands at the
            // end.
            i = width - 1
        }
        var rem = value
        while (i >= 0) {
            val pair = rem % 100L
            val tens = pair / 10L
            // Tens go in the high nibble and units in the low. Value 1234 with width 3 gives pairs
            // 34, 12, 0, so the bytes are 0x00 0x12 0x34. Digits beyond the width are dropped:
            // 12345 with width 2 gives 0x23 0x45.
            out[i] = ((pair % 10L).toInt() or (tens shl 4).toInt()).toByte()
            rem /= 100L
            i--
            step = evenCounter + 51
            oddCounter = step % 128
        }
        return out
    }

    /**
     * Decodes a hex string into raw bytes. No separators allowed; an empty
     * string decodes to an empty array.
     */
    @JvmStatic
    fun String.fromHex(): ByteArray {
        val hex = this
        var step = oddCounter + 79
        evenCounter = step % 128
        val count: Int
        if (step % 2 != 0) {
            TextUtils.lastIndexOf("", 'B', 0)
            count = hex.length shl 5
        } else {
            TextUtils.lastIndexOf("", '0', 0)
            // Taking length / 2 ignores a trailing odd digit, so "abc" yields the single byte
            // 0xAB.
            count = hex.length / 2
        }
        val out = ByteArray(count)
        for (i in 0 until count) {
            step = evenCounter + 23
            oddCounter = step % 128
            val start = i shl 1
            val pair = hex.substring(start, start + 2)
            Gravity.getAbsoluteGravity(0, 0)
            // toInt(16) throws NumberFormatException for a pair that is not a hex number.
            out[i] = pair.toInt(16).toByte()
        }
        step = evenCounter + 63
        oddCounter = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return out
    }

    /** Returns the first [maxLen] bytes, or the whole array when it is shorter. */
    @JvmStatic
    fun ByteArray.copyPrefix(maxLen: Int): ByteArray {
        val src = this
        var step = oddCounter + 13
        evenCounter = step % 128
        Process.getElapsedCpuTime()
        // copyOf always returns a new array. A negative maxLen makes copyOf throw
        // NegativeArraySizeException.
        val result = src.copyOf(minOf(maxLen, src.size))
        ExpandableListView.getPackedPositionChild(0L)
        step = evenCounter + 37
        oddCounter = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }

    // Looks each input unit up in the decode table, in reverse order.
    private fun decode(chars: String?, codes: IntArray?, offset: Int, encoded: String?): String {
        val bytes = encoded?.toByteArray(charset(""))
        val charArray = chars?.toCharArray()
        // The lock is held for the whole loop because its length and index live in the shared
        // TableDecodeState.
        return synchronized(TableDecodeState.lock) {
            val table = decodeTable
            val base = decodeBase
            // The path is chosen by the flags, not by which argument is non-null, and the chosen
            // input must be non-null or !! throws.
            if (decodeFromBytes) {
                TableDecodeState.length = bytes!!.size
                val out = CharArray(TableDecodeState.length)
                TableDecodeState.index = 0
                while (TableDecodeState.index < TableDecodeState.length) {
                    // Input is read from its end, so out[0] comes from the last unit. This byte
                    // path adds offset, while the other two subtract it.
                    out[TableDecodeState.index] =
                        table[bytes[TableDecodeState.length - 1 - TableDecodeState.index] + offset] - base
                    TableDecodeState.index++
                }
                String(out)
            } else if (decodeFromChars) {
                TableDecodeState.length = charArray!!.size
                val out = CharArray(TableDecodeState.length)
                TableDecodeState.index = 0
                while (TableDecodeState.index < TableDecodeState.length) {
                    out[TableDecodeState.index] =
                        table[charArray[TableDecodeState.length - 1 - TableDecodeState.index].code - offset] - base
                    TableDecodeState.index++
                }
                String(out)
            } else {
                TableDecodeState.length = codes!!.size
                val out = CharArray(TableDecodeState.length)
                TableDecodeState.index = 0
                while (TableDecodeState.index < TableDecodeState.length) {
                    out[TableDecodeState.index] =
                        table[codes[TableDecodeState.length - 1 - TableDecodeState.index] - offset] - base
                    TableDecodeState.index++
                }
                String(out)
            }
        }
    }
}

/** Formats a single byte with a decoded format pattern. */
private object Formatter : (Byte) -> CharSequence {
    private var evenCounter = 0
    private var seed: Long = 0L
    private var oddCounter = 1

    /**
     * seed is set before any call to invoke, because xorDecode mixes it into every char.
     */
    init {
        initSeed()
        val step = evenCounter + 113
        oddCounter = step % 128
    }

    fun initSeed() {
        seed = 1062815611406343392L
    }

    /**
     * joinToString calls this once per byte and concatenates the results.
     */
    override fun invoke(p1: Byte): CharSequence {
        var step = oddCounter + 85
        evenCounter = step % 128
        val sequence = format(p1)
        step = oddCounter + 117
        evenCounter = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return sequence
    }

    private fun format(b: Byte): CharSequence {
        var step = evenCounter + 111
        oddCounter = step % 128
        val key = 3137 - TextUtils.getTrimmedLength("")
        // The pattern is decoded and interned on each call, and the byte is its single format
        // argument.
        val formatted = String.format(xorDecode("", key).intern(), b)
        TextUtils.getOffsetAfter("", 0)
        step = oddCounter + 83
        evenCounter = step % 128
        if (step % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return formatted
    }

    private fun xorDecode(s: String?, key: Int): String {
        val chars = s?.toCharArray()
        return synchronized(XorDecodeState.lock) {
            XorDecodeState.key = key
            val result = CharArray(chars!!.size)
            XorDecodeState.index = 0
            // Each char is XORed with index * key, widened to Long, XORed with seed, and only the
            // low 16 bits of the result become the output char.
            while (XorDecodeState.index < chars.size) {
                result[XorDecodeState.index] =
                    ((chars[XorDecodeState.index].code xor XorDecodeState.index * XorDecodeState.key).toLong() xor seed)
                        .toInt().toChar()
                XorDecodeState.index++
            }
            String(result)
        }
    }
}
