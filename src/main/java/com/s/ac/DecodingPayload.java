/*
 * Wraps a payload header and body in a Response built from the raw data bytes, and renders all
 * three as text. The accessors and toString step two shared static counters modulo 128, and the
 * parity of the stepped value decides whether the method returns normally or raises an exception.
 * toString looks up a helper class and static method by name through reflection and passes it the
 * body bytes. decodeString produces the class name, the method name and the field labels from
 * encoded constants, and toString joins the labels with the helper's result, the header and the
 * superclass text. decodeString keeps its loop index in a shared static field, so it does its work
 * under a shared lock.
 */
package com.s.ac;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.s.util.DecoderState;

public final class DecodingPayload extends Response {
    /**
     * These are the four 16-bit key words of decodeString: each left key is added to a value
     * shifted left by 4, and each right key to a value shifted right by 5.
     */
    private static char secondLeftKey = '\u5cbe';
    private static char firstLeftKey = '\ua897';
    private static char firstRightKey = '\uda47';
    private static char secondRightKey = '\u4ff9';
    /**
     * These are the shared step counters; the modulo after each update keeps them in 0..127, and
     * they start at 1 and 0.
     */
    private static int oddCounter = 1;
    private static int evenCounter;

    private final PayloadHeader header;

    private final PayloadBody body;

    public DecodingPayload(PayloadHeader header, PayloadBody body, byte[] data) {
        super(data, true, 0);
        TextUtils.indexOf("", "", 0);
        Color.blue(0);
        KeyEvent.normalizeMetaState(0);
        this.header = header;
        this.body = body;
    }

    public final PayloadHeader getHeader() {
        // Starting from oddCounter 1, next is 124, which is even, so the header is returned and
        // oddCounter becomes (124 + 91) % 128 = 87; an odd next reaches throw null, which raises a
        // NullPointerException.
        int next = oddCounter + 123;
        evenCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        int after = next % 128 + 91;
        oddCounter = after % 128;
        return header;
    }

    public final PayloadBody getBody() {
        // Starting from evenCounter 0, next is 87, which is odd, so the body is returned and
        // evenCounter becomes (87 + 53) % 128 = 12; an even next calls superHashCode on a null
        // reference.
        int next = evenCounter + 87;
        oddCounter = next % 128;
        if (next % 2 == 0) {
            ((DecodingPayload) null).superHashCode();
            throw null;
        }
        int after = next % 128 + 53;
        evenCounter = after % 128;
        return body;
    }

    @Override
    public final String toString() {
        try {
            int next = oddCounter + 69;
            evenCounter = next % 128;
            byte[] bytes = body.getBytes();
            String encoded;
            try {
                Object[] args = {bytes};
                // Color.argb(0, 0, 0, 0) is 0, so 46 characters of the decoded name are kept; in
                // the same way View.resolveSize(0, 0) gives 0 below, so the method name keeps 20.
                int classNameLength = Color.argb(0, 0, 0, 0) + 46;
                Object[] className = new Object[1];
                decodeString("", classNameLength, className);
                Class<?> helperClass = Class.forName(((String) className[0]).intern());
                int methodNameLength = 20 - View.resolveSize(0, 0);
                Object[] methodName = new Object[1];
                decodeString("", methodNameLength, methodName);
                encoded = (String) helperClass.getMethod(((String) methodName[0]).intern(), byte[].class).invoke(null, args);
            } catch (Throwable e) {
                // Method.invoke wraps a failure of the target method in InvocationTargetException,
                // so the cause is unwrapped and rethrown, and callers see the target's own
                // exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String superString = super.toString();
            // The text is built in a fixed order: the body label and the helper's result, the
            // header label and the header, then the super label and Response's own text.
            StringBuilder builder = new StringBuilder(69);
            int bodyLabelLength = 9 - Color.argb(0, 0, 0, 0);
            Object[] bodyLabel = new Object[1];
            decodeString("", bodyLabelLength, bodyLabel);
            builder.append(((String) bodyLabel[0]).intern());
            builder.append(encoded);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // elapsedRealtime counts milliseconds since boot and is normally positive, so the sign
            // term is 1 and the length is 6.
            int headerLabelLength = 7 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
            Object[] headerLabel = new Object[1];
            decodeString("", headerLabelLength, headerLabel);
            builder.append(((String) headerLabel[0]).intern());
            builder.append(header);
            int superLabelLength = View.MeasureSpec.getSize(0) + 6;
            Object[] superLabel = new Object[1];
            decodeString("", superLabelLength, superLabel);
            builder.append(((String) superLabel[0]).intern());
            builder.append(superString);
            String text = builder.toString();
            int after = evenCounter + 117;
            oddCounter = after % 128;
            // An even value divides by zero; the resulting ArithmeticException reaches the outer
            // catch like any other failure.
            if (after % 2 == 0) {
                int trap = 35 / 0;
            }
            return text;
        } catch (Throwable th) {
            // sneakyThrow rethrows the original Throwable unwrapped, so checked exceptions escape
            // toString without being declared.
            throw sneakyThrow(th);
        }
    }

    // Decrypts an encoded string constant with a 16-round TEA-style cipher and stores the first length chars in out[0].
    private static void decodeString(String encoded, int length, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (DecoderState.lock) {
            char[] result = new char[chars.length];
            // The index is shared through DecoderState, so it must be reset under the lock before
            // each decode.
            DecoderState.index = 0;
            char[] block = new char[2];
            // Characters are taken in pairs, so each block is two 16-bit halves.
            while (DecoderState.index < chars.length) {
                block[0] = chars[DecoderState.index];
                block[1] = chars[DecoderState.index + 1];
                // The 16 rounds run the sum down from 58224, subtracting 40503 each round. In each
                // round the second half is updated from the first half, and then the first half is
                // updated from the new second half.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = block[1];
                    char first = block[0];
                    // The char casts keep each half at 16 bits, while sum stays an int and may go
                    // negative.
                    char newSecond = (char) (second - (first + sum ^ (first << 4) + secondLeftKey ^ (first >>> 5) + secondRightKey));
                    block[1] = newSecond;
                    int mixed = newSecond + sum ^ (newSecond << 4) + firstLeftKey;
                    block[0] = (char) (first - ((newSecond >>> 5) + firstRightKey ^ mixed));
                    sum -= 40503;
                }
                result[DecoderState.index] = block[0];
                result[DecoderState.index + 1] = block[1];
                DecoderState.index += 2;
            }
            // Only the first length decrypted chars are kept, so length must not exceed
            // chars.length; a larger value makes the String constructor throw
            // StringIndexOutOfBoundsException.
            decoded = new String(result, 0, length);
        }
        out[0] = decoded;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Invoked on a null reference to raise a NullPointerException.
    private int superHashCode() {
        return super.hashCode();
    }
}
