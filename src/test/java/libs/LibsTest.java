/*
 * Spot-checks several small helper libraries: a sorted join of parallel RxJava rails, Kotlin-style
 * sequence helpers, a lazy holder, coroutine start helpers and comparison utilities. Each test
 * calls the helpers from Java with explicit lambdas and compares exact results.
 */
package libs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.compat.CompareUtils;
import app.coroutines.CoroutineBuilderKt;
import io.reactivex.Flowable;
import kotlin.Lazy;
import kotlin.LazyFactory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import reactive.zip.FlowableSortedJoin;
import sequence.util.SequencesKt;

@RunWith(RobolectricTestRunner.class)
public class LibsTest {

    @Test
    public void sortedJoinMergesTheRailsInOrder() {
        // parallel(2) puts one already sorted list on each rail; the join merges them with
        // Integer::compare into one ordered list.
        List<Integer> joined = new FlowableSortedJoin<>(Flowable.fromArray(Arrays.asList(1, 4, 6), Arrays.asList(2, 3, 5)).parallel(2), Integer::compare)
                .toList().blockingGet();
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6), joined);
    }

    @Test
    public void sequenceHelpers() throws Exception {
        // Each value doubles while below 100 and null ends the sequence, so 64 leads to 128 and
        // 128 to the end: eight values.
        Sequence<Integer> powers = SequencesKt.generateSequence(1, v -> v < 100 ? v * 2 : null);
        assertEquals(Arrays.asList(1, 2, 4, 8, 16, 32, 64, 128), SequencesKt.toList(powers));
        // count walks the same sequence again and still finds eight, so it can be iterated more
        // than once.
        assertEquals(8, SequencesKt.count(powers));
        assertEquals(Integer.valueOf(10), SequencesKt.first(SequencesKt.map(powers, v -> v * 10)));
        Sequence<String> words = SequencesKt.asSequence(Arrays.asList("a", "b", "c").iterator());
        // With limit 2 only "a" and "b" are joined, and "..." marks the cut even though the
        // truncated argument is null, before the postfix.
        assertEquals("[a; b; ...]", SequencesKt.joinToString(words, "; ", "[", "]", 2, null, null, 16, null));
        // A null separator yields ", " and limit -1 means no limit, so the "..." passed here is
        // never used.
        assertEquals("x, y", SequencesKt.joinToString(SequencesKt.asSequence(Arrays.asList("x", "y").iterator()), null, "", "", -1, "...", null, 1, null));
        Function0<Integer> seed = () -> 3;
        // This overload starts from the seed function's result, 3, and stops when the next
        // function returns null after 1.
        assertEquals(Arrays.asList(3, 2, 1), SequencesKt.toList(SequencesKt.<Integer>generateSequence(seed, (Integer v) -> v > 1 ? v - 1 : null)));
    }

    @Test
    public void lazyHolderComputesOnce() {
        AtomicInteger calls = new AtomicInteger();
        // The counter shows how often the initializer ran; getting "v1" twice proves it ran once.
        Lazy<String> lazy = LazyFactory.lazy(() -> "v" + calls.incrementAndGet());
        assertFalse(lazy.isInitialized());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        assertTrue(lazy.isInitialized());
    }

    @Test
    public void coroutineStartsTheBlockAndResumesTheCompletion() {
        List<Object> results = new ArrayList<>();
        Continuation<String> completion = new Continuation<String>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        };
        // EmptyCoroutineContext has no interceptor, so intercepting returns the continuation
        // itself.
        assertSame(completion, CoroutineBuilderKt.intercepted(completion));
        Function1<Continuation<? super String>, Object> block = c -> "ran";
        // Creating the coroutine does not run the block; results stays empty until resumeWith.
        Continuation<Unit> started = CoroutineBuilderKt.createCoroutineUnintercepted(block, completion);
        assertTrue(results.isEmpty());
        // Resuming runs the block, and its return value "ran" goes to the completion.
        started.resumeWith(Unit.INSTANCE);
        Function2<String, Continuation<? super String>, Object> suspending = (r, c) -> {
            results.add(r);
            // Returning the suspended marker means the completion is not resumed here, so
            // "receiver" is added only by the block itself.
            return CoroutineBuilderKt.getCoroutineSuspended();
        };
        CoroutineBuilderKt.createCoroutineUnintercepted(suspending, "receiver", completion).resumeWith(Unit.INSTANCE);
        assertEquals(Arrays.asList("ran", "receiver"), results);
    }

    @Test
    public void comparisonHelpers() {
        assertEquals("b", CompareUtils.max("a", "b"));
        assertEquals("b", CompareUtils.max("b", "a"));
        // null counts as smaller than any value, so max returns the non-null argument.
        assertEquals("a", CompareUtils.max(null, "a"));
        assertEquals(Integer.valueOf(2), CompareUtils.min(2, 3));
        List<Integer> list = new ArrayList<>(Arrays.asList(1, 3, 2));
        // The reverse comparator orders 1, 3, 2 from largest to smallest.
        Collections.sort(list, CompareUtils.reverseOrder());
        assertEquals(Arrays.asList(3, 2, 1), list);
    }
}
