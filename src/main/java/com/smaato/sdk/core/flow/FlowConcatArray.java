/*
 * Subscribes to an array of publishers one after another and passes each item to a single
 * downstream. One ConcatArraySubscriber is both the subscriber of every source and the
 * subscription seen downstream. Each source's onComplete subscribes the next source, and the unmet
 * request count carries over to it. An error from any source ends the sequence.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import static com.smaato.sdk.core.flow.SubscriptionHelper.EMPTY;
import static com.smaato.sdk.core.flow.SubscriptionHelper.addRequested;
import static com.smaato.sdk.core.flow.SubscriptionHelper.cancelUpstream;
import static com.smaato.sdk.core.flow.SubscriptionHelper.produced;
import static com.smaato.sdk.core.flow.SubscriptionHelper.validateRequest;

class FlowConcatArray<T> extends Flow<T> {

	private static class ConcatArraySubscriber<T> implements Subscriber<T>, Subscription {

		private final AtomicReference<Subscription> upstream = new AtomicReference<>(SubscriptionHelper.EMPTY);

		private final AtomicInteger wip = new AtomicInteger();

		private final AtomicLong requested = new AtomicLong();

		private final Subscriber<? super T> downstream;

		private final Publisher<? extends T>[] sources;

		private volatile boolean cancelled;

		private volatile boolean done;

		private volatile int index;

		ConcatArraySubscriber(Subscriber<? super T> downstream, Publisher<? extends T>[] sources) {
			this.downstream = downstream;
			this.sources = sources;
		}

		@Override
		public void cancel() {
			cancelUpstream(upstream);
			cancelled = true;
		}

		@Override
		public void onComplete() {
			if (!cancelled && !done) {
				// The wip counter turns re-entrant calls into loop passes. A source that completes
				// inside subscribe only bumps wip, and the outer call subscribes the next source.
				// With two sources that both complete at once, wip rises to 2 and missed falls
				// back to 1 on each pass. The loop repeats until index reaches 2, and then
				// downstream completes.
				if (wip.getAndIncrement() != 0) {
					return;
				}

				int missed = 1;
				do {
					final int i = this.index;
					final Publisher<? extends T>[] sources = this.sources;

					// An empty array completes downstream on the very first call.
					if (i == sources.length) {
						downstream.onComplete();
						return;
					}

					sources[i].subscribe(this);
					this.index = i + 1;
					missed = wip.addAndGet(-missed);
				} while (0L != missed);
			}
		}

		@Override
		public void onError(@NonNull Throwable error) {
			if (!cancelled && !done) {
				downstream.onError(error);
				done = true;
			} else {
				FlowPlugins.onError(error);
			}
		}

		@Override
		public void onNext(@NonNull T value) {
			if (!cancelled && !done) {
				downstream.onNext(value);
				produced(requested, 1L);
			}
		}

		@Override
		public void onSubscribe(@NonNull Subscription subscription) {
			final Subscription s = upstream.get();
			if (EMPTY != s) {
				s.cancel();
			}
			if (upstream.compareAndSet(s, subscription)) {
				final long r = requested.get();
				if (r > 0L) {
					// Demand that earlier sources did not meet carries over: if 5 were requested
					// and 3 delivered, the new source gets request(2).
					subscription.request(requested.get());
				}
			}
		}

		@Override
		public void request(long n) {
			if (validateRequest(downstream, n)) {
				addRequested(requested, n);
				upstream.get().request(n);
			}
		}
	}

	private final Publisher<? extends T>[] sources;

	FlowConcatArray(Publisher<? extends T>[] sources) {
		this.sources = sources;
	}

	@Override
	void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
		final ConcatArraySubscriber<T> wrapper = new ConcatArraySubscriber<>(subscriber, sources);
		subscriber.onSubscribe(wrapper);
		// onComplete also serves as the start step that subscribes the first source. It runs only
		// after downstream holds the subscription.
		wrapper.onComplete();
	}
}
