/*
 * Exercises a small reactive-streams style library (Flow, Subject, Emitter) through a recording
 * subscriber. Each test subscribes a Probe, drives items by requests, emitters or subjects, and
 * compares the ordered list of items and "done" or "error:" markers the Probe wrote. Demand
 * matters throughout: a Probe asks for nothing unless given an initial count or told to request
 * later. This lets tests check that sources hold items until asked, that dropped items do not use
 * up demand, and that cancellation stops delivery.
 */
package com.smaato.sdk.core.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class FlowTest {

    /** Records what arrives; requests nothing by itself unless told. */
    static class Probe<T> implements Subscriber<T> {
        /**
         * Items and the "done" or "error:<message>" markers share one list in arrival order, so
         * one comparison checks both order and terminal signal.
         */
        final List<Object> events = new ArrayList<>();
        /**
         * Kept so a test can request more or cancel after subscribe has returned.
         */
        Subscription subscription;
        final long initial;

        Probe(long initial) {
            this.initial = initial;
        }

        @Override
        public void onSubscribe(Subscription s) {
            subscription = s;
            // An initial count of zero makes no request here, leaving all demand to the test.
            if (initial > 0) {
                s.request(initial);
            }
        }

        @Override
        public void onNext(T value) {
            events.add(value);
        }

        @Override
        public void onError(Throwable t) {
            events.add("error:" + t.getMessage());
        }

        @Override
        public void onComplete() {
            events.add("done");
        }
    }

    /**
     * Subscribes with unbounded demand and returns the live list, so items that arrive later, for
     * example from an executor task, still show up in it.
     */
    static <T> List<Object> collect(Publisher<T> flow) {
        Probe<T> probe = new Probe<>(Long.MAX_VALUE);
        flow.subscribe(probe);
        return probe.events;
    }

    @After
    public void reset() {
        // One test installs an error handler in RxJavaPlugins; clearing it keeps that handler from
        // catching errors of other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void sourcesEmitTheirItemsAndEnd() {
        Flow<Integer> created = Flow.create(e -> {
            e.onNext(1);
            e.onNext(2);
            e.onComplete();
        });
        assertEquals(Arrays.asList(1, 2, "done"), collect(created));
        assertEquals(Arrays.asList("a", "b", "done"), collect(Flow.fromArray("a", "b")));
        assertEquals(Arrays.asList(7, "done"), collect(Flow.fromCallable(() -> 7)));
        // An error source sends only the error, with no "done" after it.
        assertEquals(Arrays.asList("error:boom"), collect(Flow.error(new IllegalStateException("boom"))));
    }

    @Test
    public void createBuffersUntilRequested() {
        Probe<Integer> probe = new Probe<>(0);
        Flow.<Integer>create(e -> {
            e.onNext(1);
            e.onNext(2);
            e.onComplete();
        }).subscribe(probe);
        // With zero demand nothing has been delivered, not even the completion the emitter already
        // signalled.
        assertTrue(probe.events.isEmpty());
        probe.subscription.request(1);
        assertEquals(Arrays.asList(1), probe.events);
        // Requesting 5 when only item 2 remains delivers it and then the held completion, which
        // needs no demand.
        probe.subscription.request(5);
        assertEquals(Arrays.asList(1, 2, "done"), probe.events);
        Probe<Integer> failed = new Probe<>(0);
        Flow.<Integer>create(e -> {
            e.onNext(1);
            throw new IllegalStateException("boom");
        }).subscribe(failed);
        // The exception thrown inside the create block is held just like the items and arrives as
        // an error after item 1 once demand allows.
        assertTrue(failed.events.isEmpty());
        failed.subscription.request(5);
        assertEquals(Arrays.asList(1, "error:boom"), failed.events);
    }

    /** Requests more from inside onNext when it gets item 1. */
    static Probe<Integer> requestingOnOne(long more) {
        return new Probe<Integer>(1) {
            @Override
            public void onNext(Integer value) {
                super.onNext(value);
                if (value == 1) {
                    subscription.request(more);
                }
            }
        };
    }

    @Test
    public void laterAndNestedRequestsGetWhatWasAskedFor() {
        Probe<Integer> probe = requestingOnOne(5);
        Flow.fromArray(1, 2, 3, 4).subscribe(probe);
        // Total demand is 1 + 5 = 6, more than the four items, so all arrive and then completion.
        assertEquals(Arrays.asList(1, 2, 3, 4, "done"), probe.events);
        Probe<Integer> merged = requestingOnOne(1);
        Flow.fromArray(0).flatMap(v -> Flow.fromArray(5, 1, 6, 7)).subscribe(merged);
        // Only 5 arrived during subscribe; this request delivers 1, whose onNext asks for one
        // more, so 6 follows while 7 stays held and no completion is sent.
        merged.subscription.request(1);
        assertEquals(Arrays.asList(5, 1, 6), merged.events);
        Probe<Integer> once = new Probe<>(1);
        Flow.fromCallable(() -> 7).subscribe(once);
        // Requesting again after the single value and completion arrived adds nothing.
        once.subscription.request(1);
        assertEquals(Arrays.asList(7, "done"), once.events);
    }

    @Test
    public void droppedItemsAreReplacedFromUpstream() {
        Probe<Integer> filtered = new Probe<>(1);
        // Dropped items do not use up demand: with demand 1, item 1 is filtered out and 2 still
        // arrives; below, with demand 2, the repeated 1 is skipped, so 1 and 2 arrive and 3 waits.
        Flow.fromArray(1, 2, 3).filter(v -> v != 1).subscribe(filtered);
        assertEquals(Arrays.asList(2), filtered.events);
        Probe<Integer> distinct = new Probe<>(2);
        Flow.fromArray(1, 1, 2, 3).distinct().subscribe(distinct);
        assertEquals(Arrays.asList(1, 2), distinct.events);
        Probe<Integer> changed = new Probe<>(2);
        Flow.fromArray(1, 1, 2, 3).distinctUntilChanged(v -> v).subscribe(changed);
        assertEquals(Arrays.asList(1, 2), changed.events);
    }

    @Test
    public void aThrowingCallbackCancelsTheSource() {
        // Throws only for 1, so whether 2 shows up tells if the source kept going after the
        // failure.
        Action1<Integer> throwOnOne = v -> {
            if (v == 1) {
                throw new IllegalStateException("cb");
            }
        };
        // The exception from the onNext callback ends the stream as an error and 2 is never seen,
        // here in doOnEach and below in filter.
        assertEquals(Arrays.asList("error:cb"), collect(Flow.fromArray(1, 2).doOnEach(throwOnOne, e -> { }, () -> { })));
        assertEquals(Arrays.asList("error:cb"), collect(Flow.fromArray(1, 2).filter(v -> {
            throwOnOne.invoke(v);
            return true;
        })));
        List<Object> calls = new ArrayList<>();
        // The callback-style subscribe sends the onNext failure to its own error callback, and its
        // completion callback is not called afterwards.
        Flow.fromArray(1, 2).subscribe(throwOnOne, e -> calls.add(e.getMessage()), () -> calls.add("done"));
        assertEquals(Arrays.asList("cb"), calls);
    }

    @Test
    public void operatorsChain() {
        // Trace: concat gives 1,2,3,2,4,4,1; filter drops 3; distinct keeps 1,2,4; flatMap turns
        // each v into v then v*10, giving 1,10,2,20,4,40.
        Flow<Integer> flow = Flow.concatArray(Flow.fromArray(1, 2, 3, 2), Flow.fromArray(4, 4, 1))
                .filter(v -> v != 3)
                .distinct()
                .flatMap(v -> Flow.fromArray(v, v * 10));
        assertEquals(Arrays.asList(1, 10, 2, 20, 4, 40, "done"), collect(flow));
    }

    @Test
    public void distinctUntilChangedComparesKeysByEquals() {
        // new String makes two equal but separate objects; the second is still dropped, so keys
        // are compared with equals, and the last "x" passes because only neighbouring keys are
        // compared.
        Flow<String> flow = Flow.fromArray(new String("x"), new String("x"), "y", "x")
                .distinctUntilChanged(s -> s);
        assertEquals(Arrays.asList("x", "y", "x", "done"), collect(flow));
        // A null key for every item counts as unchanged, so only the first item gets through.
        assertEquals(Arrays.asList("a", "done"), collect(Flow.fromArray("a", "b").distinctUntilChanged(s -> null)));
    }

    @Test
    public void flatMapDeliversBufferedItemsOnLaterRequest() {
        // Inner items beyond demand are buffered: demand 1 gives 5, a request of 2 gives 6 and 7,
        // and one more gives 8 plus completion since outer and inner have both ended.
        Probe<Integer> probe = new Probe<>(1);
        Flow.fromArray(1).flatMap(v -> Flow.fromArray(5, 6, 7, 8)).subscribe(probe);
        assertEquals(Arrays.asList(5), probe.events);
        probe.subscription.request(2);
        assertEquals(Arrays.asList(5, 6, 7), probe.events);
        probe.subscription.request(1);
        assertEquals(Arrays.asList(5, 6, 7, 8, "done"), probe.events);
    }

    @Test
    public void flatMapErrorsCancelTheInners() {
        // Runs once with the outer source failing and once with the mapper throwing on item 2;
        // either way the inner that is still running must be cancelled.
        for (boolean outerFails : new boolean[] {true, false}) {
            AtomicReference<Emitter<? super Integer>> outer = new AtomicReference<>();
            AtomicReference<Emitter<? super Integer>> inner = new AtomicReference<>();
            Probe<Integer> probe = new Probe<>(10);
            Flow.<Integer>create(outer::set).flatMap(v -> {
                if (v == 2) {
                    throw new IllegalStateException("map");
                }
                return Flow.<Integer>create(inner::set);
            }).subscribe(probe);
            outer.get().onNext(1);
            if (outerFails) {
                outer.get().onError(new IllegalStateException("map"));
            } else {
                outer.get().onNext(2);
            }
            // Items and completion sent by the inner after the failure must not reach the probe,
            // so only the one error is recorded.
            inner.get().onNext(5);
            inner.get().onComplete();
            assertEquals(Arrays.asList("error:map"), probe.events);
        }
    }

    @Test
    public void subscribeOnRunsTheSourceOnTheExecutor() {
        List<Runnable> tasks = new ArrayList<>();
        // The executor queues tasks instead of running them, so the test decides when the source
        // is subscribed.
        Executor executor = tasks::add;
        List<Object> events = collect(Flow.fromArray(1, 2).subscribeOn(executor));
        // Nothing arrives until the queued task runs, which shows subscription was handed to the
        // executor.
        assertTrue(events.isEmpty());
        tasks.get(0).run();
        assertEquals(Arrays.asList(1, 2, "done"), events);
    }

    @Test
    public void errorResumesOnceWithTheFallback() {
        Flow<Integer> flow = Flow.<Integer>error(new RuntimeException("first"))
                .onErrorResumeNext(e -> Flow.fromArray(9));
        assertEquals(Arrays.asList(9, "done"), collect(flow));
        // The fallback is used once: an error raised by the fallback flow goes downstream instead
        // of calling the function again.
        Flow<Integer> twice = Flow.<Integer>error(new RuntimeException("first"))
                .onErrorResumeNext(e -> Flow.error(new RuntimeException("second")));
        assertEquals(Arrays.asList("error:second"), collect(twice));
    }

    @Test
    public void publishSubjectReachesOnlyCurrentSubscribers() {
        Subject<String> subject = Subject.publish();
        // Subscribers added later miss items sent before they joined, and one added after
        // completion gets only the completion.
        List<Object> early = collect(subject);
        subject.onNext("a");
        List<Object> late = collect(subject);
        subject.onNext("b");
        subject.onComplete();
        List<Object> afterEnd = collect(subject);
        assertEquals(Arrays.asList("a", "b", "done"), early);
        assertEquals(Arrays.asList("b", "done"), late);
        assertEquals(Arrays.asList("done"), afterEnd);
        // lastValue still holds the most recent item after completion.
        assertEquals("b", subject.lastValue().get());
    }

    @Test
    public void replaySubjectReplaysTheLastItemsToLateSubscribers() {
        // Capacity 2 keeps only the two newest items, so "a" is no longer replayed.
        Subject<String> subject = Subject.replay(2);
        subject.onNext("a");
        subject.onNext("b");
        subject.onNext("c");
        assertEquals(Arrays.asList("b", "c"), collect(subject));
        subject.onError(new RuntimeException("x"));
        // The terminal error is replayed too, after the kept items.
        assertEquals(Arrays.asList("b", "c", "error:x"), collect(subject));
    }

    @Test
    public void cancelledSubjectSubscribersGetNothingMore() {
        // The same cancellation checks run for both subject kinds.
        for (Subject<String> subject : Arrays.asList(Subject.<String>publish(), Subject.<String>replay(4))) {
            Probe<String> probe = new Probe<>(1);
            subject.subscribe(probe);
            subject.onNext("a");
            probe.subscription.cancel();
            subject.onNext("b");
            // Cancels from inside onNext, so a cancel made during a delivery must stop everything
            // after it: exactly one item reaches this probe.
            Probe<String> first = new Probe<String>(1) {
                @Override
                public void onNext(String value) {
                    super.onNext(value);
                    subscription.cancel();
                }
            };
            subject.subscribe(first);
            subject.onNext("c");
            subject.onComplete();
            assertEquals(Arrays.asList("a"), probe.events);
            assertEquals(1, first.events.size());
        }
    }

    @Test
    public void cancelStopsCreateAndConcat() {
        AtomicReference<Emitter<? super Integer>> emitter = new AtomicReference<>();
        Probe<Integer> probe = new Probe<>(10);
        // Cancelling while the first source runs must also keep concat from moving to the second,
        // so 9 never arrives.
        Flow.concatArray(Flow.<Integer>create(emitter::set), Flow.fromArray(9)).subscribe(probe);
        emitter.get().onNext(1);
        probe.subscription.cancel();
        emitter.get().onNext(2);
        emitter.get().onComplete();
        assertEquals(Arrays.asList(1), probe.events);
    }

    @Test
    public void callbackSubscriberRethrowsFatalErrorsOfItsErrorCallback() {
        List<Throwable> undelivered = new ArrayList<>();
        // Errors that cannot be delivered are captured here instead of reaching the thread's
        // default handler.
        RxJavaPlugins.setErrorHandler(undelivered::add);
        // An ordinary exception thrown by the error callback has nowhere left to go, so it must
        // end up in the plugin handler.
        Flow.error(new RuntimeException("x")).subscribe(v -> { }, e -> {
            throw new IllegalStateException("callback");
        }, () -> { });
        assertEquals("callback", undelivered.get(0).getMessage());
        // A fatal error such as OutOfMemoryError must propagate out of subscribe instead; the
        // return inside the catch is the only path that passes.
        OutOfMemoryError fatal = new OutOfMemoryError();
        try {
            Flow.error(new RuntimeException("x")).subscribe(v -> { }, e -> {
                throw fatal;
            }, () -> { });
        } catch (OutOfMemoryError e) {
            assertSame(fatal, e);
            return;
        }
        fail("fatal error swallowed");
    }
}
