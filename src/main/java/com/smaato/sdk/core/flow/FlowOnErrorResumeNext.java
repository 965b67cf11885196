/*
 * On the first error from the source, switches to a fallback publisher chosen from that error and
 * keeps delivering to the same downstream. The first onSubscribe hands this wrapper downstream.
 * The fallback's onSubscribe cancels the old upstream, replaces it and re-requests the unmet
 * demand. A second error, which comes from the fallback, goes downstream unchanged.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import static com.smaato.sdk.core.flow.Exceptions.throwIfFatal;
import static com.smaato.sdk.core.flow.SubscriptionHelper.EMPTY;
import static com.smaato.sdk.core.flow.SubscriptionHelper.addRequested;
import static com.smaato.sdk.core.flow.SubscriptionHelper.cancelUpstream;
import static com.smaato.sdk.core.flow.SubscriptionHelper.produced;
import static com.smaato.sdk.core.flow.SubscriptionHelper.validateRequest;

class FlowOnErrorResumeNext<T> extends Flow<T> {

	private static class OnErrorResumeSubscriber<T> implements Subscriber<T>, Subscription {

		private final AtomicReference<Subscription> upstream = new AtomicReference<>(EMPTY);

		private final AtomicLong requested = new AtomicLong();

		private final Subscriber<? super T> downstream;

		private final Function1<? super Throwable, ? extends Publisher<? extends T>> resumeFunction;

		private volatile boolean cancelled;

		private volatile boolean done;

		private volatile Throwable error;

		OnErrorResumeSubscriber(
				Subscriber<? super T> downstream,
				Function1<? super Throwable, ? extends Publisher<? extends T>> resumeFunction) {
			this.downstream = downstream;
			this.resumeFunction = resumeFunction;
		}

		@Override
		public void cancel() {
			if (!cancelled && !done) {
				cancelUpstream(upstream);
				cancelled = true;
			}
		}

		@Override
		public void onComplete() {
			if (!cancelled && !done) {
				downstream.onComplete();
				done = true;
			}
		}

		@Override
		public void onError(@NonNull Throwable error) {
			if (!cancelled && !done) {
				// error is set on the first failure, so a non-null value here means the fallback
				// itself failed and no further resume is tried.
				if (this.error != null) {
					downstream.onError(error);
					done = true;
					return;
				}

				this.error = error;
				Publisher<? extends T> publisher;
				try {
					publisher = resumeFunction.apply(error);
				} catch (Throwable t) {
					throwIfFatal(t);
					cancelUpstream(upstream);
					downstream.onError(t);
					return;
				}

				// Subscribing this same object to the fallback routes its onSubscribe through the
				// replacement branch below.
				publisher.subscribe(this);
			} else {
				FlowPlugins.onError(error);
			}
		}

		@Override
		public void onNext(@NonNull T value) {
			if (!cancelled && !done) {
				downstream.onNext(value);
				// requested counts down with each item, so the fallback learns how much is still
				// owed.
				produced(requested, 1L);
			}
		}

		@Override
		public void onSubscribe(@NonNull Subscription subscription) {
			final Subscription s = upstream.get();
			if (EMPTY != s) {
				s.cancel();
			}
			// Upstream is stored before downstream.onSubscribe is called, so a request made inside
			// that call reaches the real source.
			if (upstream.compareAndSet(s, subscription)) {
				if (EMPTY == s) {
					downstream.onSubscribe(this);
				} else {
					final long r = requested.get();
					if (r > 0L) {
						// Example: 5 requested and 3 delivered before the error, so the fallback
						// receives request(2).
						subscription.request(requested.get());
					}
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

	private final Function1<? super Throwable, ? extends Publisher<? extends T>> resumeFunction;

	private final Publisher<T> source;

	FlowOnErrorResumeNext(
			Publisher<T> source,
			Function1<? super Throwable, ? extends Publisher<? extends T>> resumeFunction
	) {
		this.source = source;
		this.resumeFunction = resumeFunction;
	}

	@Override
	void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
		source.subscribe(new OnErrorResumeSubscriber<>(subscriber, resumeFunction));
	}
}
