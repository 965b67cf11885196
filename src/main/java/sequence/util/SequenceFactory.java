package sequence.util;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * The sequence builders, handed on to kotlin-stdlib's kotlin.sequences.SequencesKt.
 */
public class SequenceFactory {

    SequenceFactory() {
    }

    public static <T> Sequence<T> generateSequence(T seed, Function1<? super T, ? extends T> nextFunction) {
        return kotlin.sequences.SequencesKt.generateSequence(seed, nextFunction);
    }

    public static <T> Sequence<T> generateSequenceLazy(Function0<? extends T> seedFunction, Function1<? super T, ? extends T> nextFunction) {
        return kotlin.sequences.SequencesKt.generateSequence(seedFunction, nextFunction);
    }

    public static <T> Sequence<T> constrainOnce(Sequence<? extends T> sequence) {
        return kotlin.sequences.SequencesKt.constrainOnce((Sequence<T>) sequence);
    }

    public static <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        return kotlin.sequences.SequencesKt.asSequence((Iterator<T>) iterator);
    }

    public static <T> Sequence<T> emptySequence() {
        return kotlin.sequences.SequencesKt.emptySequence();
    }
}
