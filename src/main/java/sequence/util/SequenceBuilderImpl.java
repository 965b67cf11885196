package sequence.util;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequenceScope;

/**
 * The coroutine sequence builders, handed on to kotlin-stdlib's iterator and sequence builders.
 */
public class SequenceBuilderImpl {

    SequenceBuilderImpl() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Iterator<T> buildIterator(Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ?> block) {
        return kotlin.sequences.SequencesKt.iterator((Function2) block);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> Sequence<T> buildSequence(Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ?> block) {
        return kotlin.sequences.SequencesKt.sequence((Function2) block);
    }
}
