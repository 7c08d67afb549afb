/*
 * Helpers for lists of TlvEntry groups: finding an entry by tag, ordering groups by the low nibble
 * of their sort-key entry, keeping groups whose application id matches a configured id, and
 * turning a group into a recognized or unrecognized Session. Class and method names for reflective
 * calls are produced at run time by decodeShifted (character shift, rotation, optional reversal)
 * or decodeTea (a sixteen-round block cipher keyed by fields set in initKeys). Reflected calls
 * rethrow their underlying cause, and checked exceptions escape unchecked through sneakyThrow. The
 * decoders guard their shared index state with locks.
 */
package com.s.ac;

import android.graphics.Color;
import android.media.AudioTrack;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.config.ReaderConfiguration;
import com.s.decoder.ShiftDecoderState;
import com.s.decoder.TeaDecoderState;
import com.s.loader.ClassResolver;
import com.stripe.jvmcore.hardware.emv.ApplicationId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

/**
 * Holds no instance state; INSTANCE is created once in the static initializer, after initKeys.
 */
public final class TlvUtils {
    /**
     * One of four cipher key parts read by decodeTea; all four are set by initKeys before any
     * static method can run.
     */
    private static char teaKey1;
    private static char teaKey0;
    private static char teaKey2;
    private static char teaKey3;
    /**
     * Amount subtracted from every character in decodeShifted, after that call's offset has been
     * added.
     */
    private static int charShift;
    private static int flowState;
    public static final TlvUtils INSTANCE;
    private static int flowSeed;

    static {
        flowSeed = 1;
        // Keys are set before anything else because decodeTea and decodeShifted both read them.
        initKeys();
        INSTANCE = new TlvUtils();
        int next = flowState + 53;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            int trap = 83 / 0;
        }
    }

    private TlvUtils() {
    }

    /**
     * Returns a new list sorted ascending by each group's priority nibble and leaves the input
     * untouched. sortedWith is stable, so groups with equal priority keep their input order. A
     * group with no sort-key entry, or with a zero nibble, counts as 15 and sorts after all lower
     * values.
     */
    public static List<List<TlvEntry>> sortByPriority(List<? extends List<TlvEntry>> list) {
        ViewConfiguration.getScrollBarSize();
        List sorted = CollectionsKt.sortedWith(list, new Comparator() {
            private static int flowState;
            private static int flowSeed = 1;

            @Override
            public final int compare(Object first, Object second) {
                int state = flowState;
                int mixed = (state ^ 0x4a) + ((state & 0x4a) << 1) - 1;
                flowSeed = mixed % 128;
                List firstList = (List) first;
                // Each comparison looks up the sort-key entry again with a linear scan, so the
                // cost grows with group size.
                Comparable firstKey = Integer.valueOf(TlvUtils.extractNibble(TlvUtils.findByTag(firstList, TlvTag.SORT_KEY)));
                List secondList = (List) second;
                int compareValues = ComparisonsKt.compareValues(firstKey,
                        Integer.valueOf(TlvUtils.extractNibble(TlvUtils.findByTag(secondList, TlvTag.SORT_KEY))));
                int seed = flowSeed;
                int flipped = seed ^ 0x67;
                int doubled = (seed & 0x67 | flipped) << 1;
                int negated = -flipped;
                int after = (doubled ^ negated) + ((doubled & negated) << 1);
                flowState = after % 128;
                return compareValues;
            }
        });
        int next = flowSeed + 79;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return sorted;
    }

    /**
     * Takes the low four bits of the first value byte of a sort-key entry, giving 1 to 15. A null
     * entry, an entry with another tag, or a zero nibble all yield 15. For example, a first byte
     * of 0x21 gives 1 and 0x30 gives 15. A matching entry's value must hold at least one byte.
     */
    public static int extractNibble(TlvEntry entry) {
        if (entry != null && Arrays.equals(entry.tag(), TlvTag.SORT_KEY.bytes())) {
            int next = flowSeed + 95;
            flowState = next % 128;
            // Masking with 0xf keeps bits 0 to 3, so the nibble ranges from 0 to 15 before the
            // zero test.
            byte nibble = (byte) (entry.value()[0] & 0xf);
            if (nibble != 0) {
                int after = flowState + 101;
                flowSeed = after % 128;
                if (after % 2 == 0) {
                    throw null;
                }
                return nibble;
            }
        }
        int fallback = flowState + 27;
        flowSeed = fallback % 128;
        if (fallback % 2 == 0) {
            throw null;
        }
        return 15;
    }

    /**
     * Keeps, in input order, each group for which matchesApplication is true. The result is a new
     * list, but the groups in it are the same objects as in the input.
     */
    public static List<List<TlvEntry>> filterByApplications(List<? extends List<TlvEntry>> list, ReaderConfiguration configuration) {
        View.MeasureSpec.makeMeasureSpec(0, 0);
        ViewConfiguration.getScrollBarFadeDuration();
        android.os.Process.myTid();
        ViewConfiguration.getKeyRepeatDelay();
        List<List<TlvEntry>> filtered = new ArrayList<>();
        for (List<TlvEntry> group : list) {
            if (matchesApplication(group, configuration)) {
                filtered.add(group);
                int step = flowState + 69;
                flowSeed = step % 128;
            }
        }
        int next = flowState + 71;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            int trap = 78 / 0;
        }
        return filtered;
    }

    /**
     * Builds a Session from a group's application id entry. The id bytes are turned into text by a
     * reflectively found static method that takes a byte array, and ApplicationType.Lookup.find
     * matches that text. A match gives a RecognizedSession holding the type, the entry and the
     * payload. No match gives an UnrecognizedSession with a reflectively read reason and the id
     * text. A group with no id entry gives an UnrecognizedSession with a decoded detail string.
     */
    public static Session createSession(List<TlvEntry> list, byte[] payload) {
        try {
            // Parameter type for the reflective getMethod lookups below.
            Class byteArrayType = byte[].class;
            TextUtils.indexOf("", "");
            AudioTrack.getMaxVolume();
            TlvEntry entry = findByTag(list, TlvTag.APPLICATION_ID);
            if (entry != null) {
                byte[] value = entry.value();
                String valueText;
                try {
                    Object[] arguments = {value};
                    int offset = 226 - TextUtils.indexOf("", "", 0);
                    int length = TextUtils.getTrimmedLength("") + 46;
                    int rotation = 45 - KeyEvent.normalizeMetaState(0);
                    Object[] classNameHolder = new Object[1];
                    decodeShifted(offset, "",
                            false, length, rotation, classNameHolder);
                    // The class name comes from decodeShifted; intern returns an equal canonical
                    // string and does not change which class is loaded.
                    Class<?> helperClass = Class.forName(((String) classNameHolder[0]).intern());
                    int methodNameLength = TextUtils.indexOf("", '0', 0, 0) + 21;
                    Object[] methodNameHolder = new Object[1];
                    decodeTea("",
                            methodNameLength, methodNameHolder);
                    // Invoked with a null receiver, so the target must be static; wrapping the
                    // byte array in an Object array makes it the single argument.
                    valueText = (String) helperClass.getMethod(((String) methodNameHolder[0]).intern(), byteArrayType).invoke(null, arguments);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                ViewConfiguration.getEdgeSlop();
                // A null result means the id text is not a known application type.
                ApplicationType type = ApplicationType.Lookup.find(valueText);
                if (type != null) {
                    return new RecognizedSession(type, entry, payload);
                }
                int lookupLength = ExpandableListView.getPackedPositionChild(0L) + 24;
                char lookupKey = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 46375);
                float complexToFloat = TypedValue.complexToFloat(0);
                // The reason is read reflectively: ClassResolver.resolve yields a class object,
                // and getField(...).get(null) reads a static field from it.
                Enum reason = (Enum) ((Class) ClassResolver.resolve(lookupLength, lookupKey,
                        7523 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1))).getField("").get(null);
                // The id value is turned into text again for the unrecognized result, through a
                // second reflective call set up the same way.
                byte[] rawValue = entry.value();
                String rawValueText;
                try {
                    Object[] arguments = {rawValue};
                    int offset = 226 - (android.os.Process.myTid() >> 22);
                    int length = View.MeasureSpec.makeMeasureSpec(0, 0) + 46;
                    float maxVolume = AudioTrack.getMaxVolume();
                    int rotation = 46 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
                    Object[] classNameHolder = new Object[1];
                    decodeShifted(offset,
                            "",
                            false, length, rotation, classNameHolder);
                    Class<?> helperClass = Class.forName(((String) classNameHolder[0]).intern());
                    int methodNameLength = 20 - TextUtils.indexOf("", "", 0, 0);
                    Object[] methodNameHolder = new Object[1];
                    decodeTea("",
                            methodNameLength, methodNameHolder);
                    rawValueText = (String) helperClass.getMethod(((String) methodNameHolder[0]).intern(), byteArrayType).invoke(null, arguments);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                View.combineMeasuredStates(0, 0);
                CdmaCellLocation.convertQuartSecToDecDegrees(0);
                View.MeasureSpec.getSize(0);
                return new UnrecognizedSession(reason, rawValueText, payload);
            }
            // Reached only when the group has no application id entry.
            Enum reason = (Enum) ((Class) ClassResolver.resolve(TextUtils.lastIndexOf("", '0', 0) + 24,
                    (char) (46374 - (ViewConfiguration.getWindowTouchSlop() >> 8)),
                    android.os.Process.getGidForName("") + 7524)).getField("").get(null);
            int detailLength = 28 - TextUtils.indexOf("", '0', 0, 0);
            Object[] detailHolder = new Object[1];
            decodeTea("",
                    detailLength, detailHolder);
            String detail = ((String) detailHolder[0]).intern();
            return new UnrecognizedSession(reason, detail, payload);
        } catch (Throwable undeclared) {
            // sneakyThrow always throws, so checked exceptions from the reflective calls leave
            // this method without a throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns the first entry whose tag bytes equal the tag's bytes, comparing contents with
     * Arrays.equals, or null when none matches; later duplicates are ignored. A null list throws
     * when it is iterated.
     */
    public static TlvEntry findByTag(List<TlvEntry> list, TlvTag tag) {
        int next = flowState + 53;
        flowSeed = next % 128;
        ExpandableListView.getPackedPositionForChild(0, 0);
        AudioTrack.getMaxVolume();
        Iterator<TlvEntry> iterator = list.iterator();
        // The loop repeats only through continue on a tag mismatch; both a match and running out
        // of entries reach the return.
        while (true) {
            TlvEntry candidate;
            if (iterator.hasNext()) {
                candidate = iterator.next();
                if (!Arrays.equals(candidate.tag(), tag.bytes())) {
                    continue;
                }
                int found = flowState + 119;
                flowSeed = found % 128;
                if (found % 2 == 0) {
                    int trap = 2 % 3;
                }
            } else {
                int missing = flowState + 81;
                flowSeed = missing % 128;
                candidate = null;
            }
            return candidate;
        }
    }

    /**
     * True when the bytes of any configured application id equal ByteUtils.copyPrefix of the
     * group's id value at that id's length. Each configured id string is turned into bytes by a
     * reflectively found static method that takes a String. False when the group has no id entry,
     * the configuration lists no ids, or none matches.
     */
    private static boolean matchesApplication(List<TlvEntry> list, ReaderConfiguration configuration) {
        try {
            int next = flowSeed + 59;
            flowState = next % 128;
            if (next % 2 != 0) {
                findByTag(list, TlvTag.APPLICATION_ID);
                throw null;
            }
            TlvEntry entry = findByTag(list, TlvTag.APPLICATION_ID);
            if (entry != null) {
                Iterable<ApplicationId> applicationIds = configuration.applicationIds();
                // An empty collection returns false before any reflective work; a non-collection
                // iterable skips this test and just yields no iterations.
                if (applicationIds instanceof Collection && ((Collection) applicationIds).isEmpty()) {
                    return false;
                }
                Iterator<ApplicationId> iterator = applicationIds.iterator();
                int loopStart = flowState + 39;
                flowSeed = loopStart % 128;
                while (iterator.hasNext()) {
                    int step = flowSeed + 93;
                    flowState = step % 128;
                    String id = iterator.next().getId();
                    byte[] idBytes;
                    try {
                        Object[] arguments = {id};
                        int offset = 226 - KeyEvent.keyCodeFromString("");
                        int length = AndroidCharacter.getMirror('0') - 2;
                        int rotation = Color.green(0) + 45;
                        Object[] classNameHolder = new Object[1];
                        decodeShifted(offset,
                                "",
                                false, length, rotation, classNameHolder);
                        Class<?> helperClass = Class.forName(((String) classNameHolder[0]).intern());
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int methodOffset = 227 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1);
                        int methodLength = (ViewConfiguration.getJumpTapTimeout() >> 16) + 20;
                        int methodRotation = 5 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                        Object[] methodNameHolder = new Object[1];
                        decodeShifted(methodOffset,
                                "",
                                false, methodLength, methodRotation, methodNameHolder);
                        idBytes = (byte[]) helperClass.getMethod(((String) methodNameHolder[0]).intern(), String.class).invoke(null, arguments);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw error;
                    }
                    // Returns on the first match, so later configured ids are never converted.
                    if (Arrays.equals(ByteUtils.copyPrefix(entry.value(), idBytes.length), idBytes)) {
                        return true;
                    }
                }
                int loopEnd = flowState + 35;
                flowSeed = loopEnd % 128;
            }
            return false;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Deciphers character pairs with 16 rounds of a TEA-style cipher.
    private static void decodeTea(String encoded, int length, Object[] out) {
        // Callers must pass a non-null string: a null leaves chars null, and the allocation below
        // then throws.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        // The lock serializes use of the shared TeaDecoderState.index, which concurrent calls
        // would otherwise overwrite.
        synchronized (TeaDecoderState.lock) {
            // The input is read two characters at a time, so its length must be even or
            // chars[index + 1] reads past the end.
            char[] output = new char[chars.length];
            TeaDecoderState.index = 0;
            char[] block = new char[2];
            while (TeaDecoderState.index < chars.length) {
                block[0] = chars[TeaDecoderState.index];
                block[1] = chars[TeaDecoderState.index + 1];
                // 58224 is 16 × 40503 reduced modulo 65536, and each round subtracts 40503, so sum
                // steps back through sixteen values; only its low 16 bits reach the char results.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = block[1];
                    char first = block[0];
                    // The second half is updated first from the first half, then the first half
                    // from the new second half, which is TEA's encryption order run backwards.
                    char updatedSecond = (char) (second - (first + sum ^ (first << 4) + teaKey2 ^ (first >>> 5) + teaKey3));
                    block[1] = updatedSecond;
                    int mix = updatedSecond + sum ^ (updatedSecond << 4) + teaKey0;
                    block[0] = (char) (first - ((updatedSecond >>> 5) + teaKey1 ^ mix));
                    sum -= 40503;
                }
                output[TeaDecoderState.index] = block[0];
                output[TeaDecoderState.index + 1] = block[1];
                TeaDecoderState.index += 2;
            }
            // Only the first length characters are kept, which drops the padding of the last pair;
            // length must not exceed the input length.
            decoded = new String(output, 0, length);
        }
        out[0] = decoded;
    }

    // Shifts each character, then rotates and optionally reverses the result.
    private static void decodeShifted(int charOffset, String encoded, boolean reverse, int length, int rotation, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decoded;
        synchronized (ShiftDecoderState.lock) {
            // length sets the output size and must not exceed the input length; any input
            // characters beyond it are ignored.
            char[] output = new char[length];
            ShiftDecoderState.index = 0;
            while (ShiftDecoderState.index < length) {
                ShiftDecoderState.current = chars[ShiftDecoderState.index];
                // Each character becomes char + charOffset − charShift, wrapping at 16 bits; for
                // example, an offset of 226 with a shift of 124 raises every character by 102.
                output[ShiftDecoderState.index] = (char) (ShiftDecoderState.current + charOffset);
                output[ShiftDecoderState.index] -= charShift;
                ShiftDecoderState.index++;
            }
            // Rotates left by rotation places: with length 5 and rotation 2, abcde becomes cdeab.
            // A rotation larger than length makes the copies throw.
            if (rotation > 0) {
                ShiftDecoderState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                System.arraycopy(copy, 0, output, length - ShiftDecoderState.rotation, ShiftDecoderState.rotation);
                System.arraycopy(copy, ShiftDecoderState.rotation, output, 0, length - ShiftDecoderState.rotation);
            }
            // Reversal runs after rotation, and the two steps do not commute.
            if (reverse) {
                char[] reversed = new char[length];
                ShiftDecoderState.index = 0;
                while (ShiftDecoderState.index < length) {
                    reversed[ShiftDecoderState.index] = output[length - ShiftDecoderState.index - 1];
                    ShiftDecoderState.index++;
                }
                output = reversed;
            }
            decoded = new String(output);
        }
        out[0] = decoded;
    }

    /**
     * Sets the cipher keys and the character shift; the static initializer calls it before
     * INSTANCE is created.
     */
    static void initKeys() {
        teaKey0 = '\uc27e';
        teaKey3 = '\uc131';
        teaKey1 = '\u3bc7';
        teaKey2 = '\u356a';
        charShift = 124;
    }

    /**
     * Rethrows any Throwable undeclared, because the cast to the type variable is unchecked and
     * erased. It never returns; the RuntimeException return type only lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
