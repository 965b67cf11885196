package sequence.util;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * joinToString with the defaults a mask picks, handed on to kotlin-stdlib's kotlin.sequences.SequencesKt.
 */
public class SequenceUtils {

    SequenceUtils() {
    }

    /**
     * Each bit of mask set takes that argument's default: 1 separator, 2 prefix, 4 postfix,
     * 8 limit, 16 truncated, 32 transform.
     */
    @SuppressWarnings("unchecked")
    public static String joinToString(Sequence sequence, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) throws IOException {
        return kotlin.sequences.SequencesKt.joinToString(sequence,
                (mask & 1) != 0 ? ", " : separator,
                (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix,
                (mask & 8) != 0 ? -1 : limit,
                (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }
}
