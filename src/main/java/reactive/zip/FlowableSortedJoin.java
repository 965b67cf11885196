/*
 * Merges one sorted list per rail of a ParallelFlowable into one ordered Flowable. Each rail's
 * inner subscriber requests without bound and hands its list to the coordinator, and once every
 * rail has delivered, drain walks all lists with one cursor per rail. Within downstream demand it
 * emits the smallest current head under the comparator. The coordinator's own AtomicInteger value
 * is the work counter that serializes drain, cancel and error delivery; the first error wins and
 * later ones go to RxJavaPlugins.
 */
package reactive.zip;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.parallel.ParallelFlowable;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Takes one sorted list from each rail of a ParallelFlowable and emits
 * their items in order, always picking the smallest current item of all
 * lists according to the comparator.
 *
 * @param <T> the value type to merge
 */
public final class FlowableSortedJoin<T> extends Flowable<T> {

    final ParallelFlowable<List<T>> source;

    final Comparator<? super T> comparator;

    public FlowableSortedJoin(ParallelFlowable<List<T>> source,
    		Comparator<? super T> comparator) {
        this.source = source;
        this.comparator = comparator;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        // The coordinator is also the downstream's subscription, so downstream requests and
        // cancels reach it before any rail is subscribed.
        SortedJoinCoordinator<T> coordinator = new SortedJoinCoordinator<>(s, source.parallelism(), comparator);
        s.onSubscribe(coordinator);

        // Rails subscribe only after onSubscribe, so a request made there only adds demand; items
        // wait until every list has arrived.
        source.subscribe(coordinator.subscribers);
    }

    /**
     * The inherited int is the work-in-progress counter: only the call that raises it from 0
     * drains.
     */
    static final class SortedJoinCoordinator<T> extends AtomicInteger implements Subscription {

        private static final long serialVersionUID = 3481980673745556697L;

        final Subscriber<? super T> downstream;

        final SortedJoinInner<T>[] subscribers;

        /**
         * Outstanding downstream demand; Long.MAX_VALUE means unbounded and is never decremented.
         */
        final AtomicLong requested;

        /**
         * Rails that still owe their list; starts at the rail count and drain begins when it
         * reaches 0.
         */
        final AtomicInteger remaining;

        /**
         * First error from a rail or the comparator; it is signalled once by drain.
         */
        final AtomicReference<Throwable> error;

        volatile boolean cancelled;

        /**
         * values[i] is rail i's list and indexes[i] the position of its next item; a position
         * equal to the list size means that rail is used up.
         */
        final List<T>[] values;
        final int[] indexes;

        final Comparator<? super T> comparator;

        @SuppressWarnings("unchecked")
        SortedJoinCoordinator(Subscriber<? super T> downstream, int n, Comparator<? super T> comparator) {
            this.requested = new AtomicLong();
            this.remaining = new AtomicInteger();
            this.error = new AtomicReference<>();
            this.downstream = downstream;
            this.comparator = comparator;
            SortedJoinInner<T>[] s = new SortedJoinInner[n];
            for (int i = 0; i < n; i++) {
                s[i] = new SortedJoinInner<>(this, i);
            }
            this.subscribers = s;
            this.values = new List[n];
            this.indexes = new int[n];
            // Set before the coordinator is handed to any rail, so the first arriving list sees
            // the full count.
            remaining.lazySet(n);
        }

        /**
         * Stores the list at its rail's slot; the call that brings remaining to zero starts
         * draining.
         */
        void onInnerValue(List<T> value, int index) {
            values[index] = value;
            if (remaining.decrementAndGet() == 0) {
                drain();
            }
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(requested, n);
                // Before all lists arrive only demand is recorded; the drain started by the last
                // list uses it.
                if (remaining.get() == 0) {
                    drain();
                }
            }
        }

        @Override
        public void cancel() {
            // Only the first cancel acts. If no drain is running, the lists are dropped here and
            // the counter stays raised, so no later drain starts; otherwise the running drain sees
            // the flag and drops them.
            if (!cancelled) {
                cancelled = true;
                cancelAll();
                if (getAndIncrement() == 0) {
                    Arrays.fill(values, null);
                }
            }
        }

        void cancelAll() {
            for (SortedJoinInner<T> inner : subscribers) {
                inner.cancel();
            }
        }

        void drain() {
            // A caller that finds the counter above 0 only bumps it, which makes the running loop
            // go round once more.
            if (getAndIncrement() != 0) {
                return;
            }

            Subscriber<? super T> downstream = this.downstream;
            List<T>[] lists = this.values;
            int[] idx = this.indexes;
            int m = idx.length;

            // How many bumps this pass accounts for; the exit check below compares it with the
            // counter.
            int missed = 1;

            for (;;) {

                long r = requested.get();
                long e = 0;

                for (;;) {

                    if (e == r) {
                        break;
                    }

                    if (cancelled) {
                        Arrays.fill(lists, null);
                        return;
                    }

                    Throwable error = this.error.get();
                    if (error != null) {
                        cancelAll();
                        Arrays.fill(lists, null);
                        downstream.onError(error);
                        return;
                    }

                    // Each rail's current head is scanned; the first one found is the candidate,
                    // and a later head replaces it only if the comparator ranks the candidate
                    // greater, so ties go to the lower rail. Heads 3, 1, 1 on rails 0, 1, 2 pick
                    // rail 1.
                    T min = null;
                    int minIndex = -1;
                    for (int i = 0; i < m; i++) {
                        List<T> a = lists[i];
                        int index = idx[i];

                        if (a.size() != index) {
                            if (min == null) {
                                min = a.get(index);
                                minIndex = i;
                            } else {
                                T b = a.get(index);
                                boolean c;
                                try {
                                    c = comparator.compare(min, b) > 0;
                                } catch (Throwable ex) {
                                    // A comparator failure is handled like a rail error: rails
                                    // cancelled, lists dropped and the error stored; if another
                                    // error was already stored, the new one goes to RxJavaPlugins
                                    // and the stored one is signalled.
                                    Exceptions.throwIfFatal(ex);
                                    cancelAll();
                                    Arrays.fill(lists, null);
                                    if (!this.error.compareAndSet(null, ex)) {
                                        RxJavaPlugins.onError(ex);
                                    }
                                    downstream.onError(this.error.get());
                                    return;
                                }
                                if (c) {
                                    min = b;
                                    minIndex = i;
                                }
                            }
                        }
                    }

                    // No rail has items left, so the merge is complete.
                    if (min == null) {
                        Arrays.fill(lists, null);
                        downstream.onComplete();
                        return;
                    }

                    downstream.onNext(min);

                    // Only the rail that supplied the item advances.
                    idx[minIndex]++;
                    e++;
                }

                // When demand is exactly met, completion is still checked so a fully used set of
                // lists completes without another request; lists [1] and [2] with request(2)
                // complete right after emitting both.
                if (e == r) {
                    if (cancelled) {
                        Arrays.fill(lists, null);
                        return;
                    }
                    Throwable error = this.error.get();
                    if (error != null) {
                        cancelAll();
                        Arrays.fill(lists, null);
                        downstream.onError(error);
                        return;
                    }
                    boolean allDone = true;
                    for (int i = 0; i < m; i++) {
                        if (idx[i] != lists[i].size()) {
                            allDone = false;
                            break;
                        }
                    }
                    if (allDone) {
                        Arrays.fill(lists, null);
                        downstream.onComplete();
                        return;
                    }
                }

                // Emitted items are taken off the demand unless it is unbounded.
                if (e != 0L && r != Long.MAX_VALUE) {
                    requested.addAndGet(-e);
                }

                // If no other call bumped the counter during this pass, release it and stop;
                // otherwise loop again with the new count so their demand or cancel is seen.
                int w = get();
                if (w == missed) {
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                } else {
                    missed = w;
                }
            }
        }

        void onInnerError(Throwable ex) {
            // Drain checks for an error before touching any list, so it is delivered even while
            // some rails have not sent theirs; a different later error goes to RxJavaPlugins.
            if (error.compareAndSet(null, ex)) {
                drain();
            } else {
                if (ex != error.get()) {
                    RxJavaPlugins.onError(ex);
                }
            }
        }
    }

    /**
     * Holds its rail's upstream subscription so the coordinator can cancel it.
     */
    static final class SortedJoinInner<T> extends AtomicReference<Subscription> implements FlowableSubscriber<List<T>> {

        private static final long serialVersionUID = 6751017204873808094L;

        final SortedJoinCoordinator<T> parent;

        final int index;

        SortedJoinInner(SortedJoinCoordinator<T> parent, int index) {
            this.parent = parent;
            this.index = index;
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Requests without bound, since each rail delivers its whole list in one onNext.
            SubscriptionHelper.setOnce(this, s, Long.MAX_VALUE);
        }

        @Override
        public void onNext(List<T> t) {
            parent.onInnerValue(t, index);
        }

        @Override
        public void onError(Throwable t) {
            parent.onInnerError(t);
        }

        /**
         * A rail's completion is not tracked; only its list counts toward remaining.
         */
        @Override
        public void onComplete() {
            // ignored
        }

        void cancel() {
            SubscriptionHelper.cancel(this);
        }
    }
}
