/*
 * Exposes Kotlin sequence helpers as static Java methods. Each method passes its arguments
 * unchanged to the matching function in kotlin.sequences.SequencesKt, except joinToString, which
 * goes to SequenceUtils. The private constructor means the class is used only through its static
 * members. Laziness, results and exceptions are those of the library functions it calls.
 */
package sequence.util;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.BuilderInference;
import kotlin.SinceKotlin;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.internal.LowPriorityInOverloadResolution;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequenceScope;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SequencesKt extends SequenceUtils {
    private SequencesKt() {
    }

    @NotNull
    public static <T> HashSet<T> toHashSet(@NotNull Sequence<? extends T> $this$toHashSet) {
        return kotlin.sequences.SequencesKt.toHashSet($this$toHashSet);
    }

    @NotNull
    public static <T> List<T> toList(@NotNull Sequence<? extends T> $this$toList) {
        return kotlin.sequences.SequencesKt.toList($this$toList);
    }

    /**
     * A null seed gives an empty sequence, and the sequence ends when nextFunction returns null.
     */
    @NotNull
    @LowPriorityInOverloadResolution
    public static <T> Sequence<T> generateSequence(@Nullable T seed, @NotNull Function1<? super T, ? extends T> nextFunction) {
        return kotlin.sequences.SequencesKt.generateSequence(seed, nextFunction);
    }

    /**
     * seedFunction is called when iteration starts, and a null from it or from nextFunction ends
     * the sequence.
     */
    @NotNull
    public static <T> Sequence<T> generateSequence(@NotNull Function0<? extends T> seedFunction, @NotNull Function1<? super T, ? extends T> nextFunction) {
        return kotlin.sequences.SequencesKt.generateSequence(seedFunction, nextFunction);
    }

    /**
     * All nine arguments, mask and marker included, go unchanged to SequenceUtils.joinToString.
     * Any IOException from it passes through to the caller.
     */
    public static String joinToString(Sequence $this$joinToString, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object marker) throws IOException {
        return SequenceUtils.joinToString($this$joinToString, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }

    /**
     * Iterating the returned sequence a second time throws IllegalStateException.
     */
    @NotNull
    public static <T> Sequence<T> constrainOnce(@NotNull Sequence<? extends T> $this$constrainOnce) {
        return kotlin.sequences.SequencesKt.constrainOnce($this$constrainOnce);
    }

    /**
     * Forwards to the library's iterator builder. block runs as a suspending producer and resumes
     * only when the next element is asked for.
     */
    @SinceKotlin(
            version = "1.3"
    )
    @NotNull
    public static <T> Iterator<T> buildIterator(@NotNull @BuilderInference Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ?> block) {
        return kotlin.sequences.SequencesKt.iterator(block);
    }

    /**
     * Forwards to the library's sequence builder. Each new iteration runs block again from the
     * start.
     */
    @SinceKotlin(
            version = "1.3"
    )
    @NotNull
    public static <T> Sequence<T> buildSequence(@NotNull @BuilderInference Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ?> block) {
        return kotlin.sequences.SequencesKt.sequence(block);
    }

    /**
     * The sequence wraps this one iterator, so it can be iterated only once.
     */
    @NotNull
    public static <T> Sequence<T> asSequence(@NotNull Iterator<? extends T> $this$asSequence) {
        return kotlin.sequences.SequencesKt.asSequence($this$asSequence);
    }

    @NotNull
    public static <T> Iterable<T> asIterable(@NotNull Sequence<? extends T> $this$asIterable) {
        return kotlin.sequences.SequencesKt.asIterable($this$asIterable);
    }

    /**
     * Walks every element, so on an infinite sequence it never finishes.
     */
    public static <T> int count(@NotNull Sequence<? extends T> $this$count) {
        return kotlin.sequences.SequencesKt.count($this$count);
    }

    /**
     * Lazy: transform runs only when elements are pulled from the result.
     */
    @NotNull
    public static <T, R> Sequence<R> map(@NotNull Sequence<? extends T> $this$map, @NotNull Function1<? super T, ? extends R> transform) {
        return kotlin.sequences.SequencesKt.map($this$map, transform);
    }

    /**
     * Throws NoSuchElementException when the sequence is empty.
     */
    public static <T> T first(@NotNull Sequence<? extends T> $this$first) {
        return kotlin.sequences.SequencesKt.first($this$first);
    }

    @NotNull
    public static <T> Sequence<T> emptySequence() {
        return kotlin.sequences.SequencesKt.emptySequence();
    }
}
