/*
 * Helpers shared by the flow operators for their request counters and upstream references. A
 * request count saturates at Long.MAX_VALUE, which means unbounded and is never counted down. A
 * cancelled upstream is marked with the private CANCELLED sentinel.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

abstract class SubscriptionHelper {

	static final Subscription EMPTY = new EmptySubscription();

	private static final Subscription CANCELLED = new CancelledSubscription();

	private SubscriptionHelper() {

	}

	static boolean setOnce(@NonNull AtomicReference<Subscription> current, @NonNull Subscription next) {
		// Only a null reference accepts the subscription. If a subscription or the CANCELLED
		// marker is already set, the newcomer is cancelled.
		if (!current.compareAndSet(null, next)) {
			next.cancel();
			return false;
		}
		return true;
	}

	static void addRequested(@NonNull AtomicLong requested, long n) {
		for (; ; ) {
			final long r = requested.get();
			if (Long.MAX_VALUE == r) {
				return;
			}

			final long u = addCap(r, n);
			if (requested.compareAndSet(r, u)) {
				return;
			}
		}
	}

	static boolean validateRequest(@NonNull Subscriber<?> downstream, long n) {
		if (n <= 0L) {
			downstream.onError(new IllegalArgumentException("\u00a73.9 violated: request amount is negative [" + n + "]"));
			return false;
		}
		return true;
	}

	static void produced(@NonNull AtomicLong requested, long produced) {
		for (; ; ) {
			final long r = requested.get();
			if (r == Long.MAX_VALUE) {
				return;
			}

			// Example: r = 1 and produced = 2 gives -1, so the exception is thrown instead of
			// storing negative demand.
			final long u = r - produced;
			if (u < 0L) {
				throw new IllegalStateException("More produced than requested: " + u);
			}

			if (requested.compareAndSet(r, u)) {
				return;
			}
		}
	}

	static void cancelUpstream(@NonNull AtomicReference<Subscription> upstream) {
		final Subscription c = upstream.get();
		if (CANCELLED != c) {
			// getAndSet lets only one caller take the old subscription and cancel it. A null
			// value, from an upstream that has not arrived, is just replaced by the marker.
			final Subscription u = upstream.getAndSet(CANCELLED);
			if (CANCELLED != u && null != u) {
				u.cancel();
			}
		}
	}

	static void emitError(@NonNull Subscriber<?> subscriber, @NonNull Throwable e) {
		// EMPTY is passed first so the subscriber sees onSubscribe before the terminal signal.
		subscriber.onSubscribe(EMPTY);
		subscriber.onError(e);
	}

	static void emitComplete(@NonNull Subscriber<?> subscriber) {
		subscriber.onSubscribe(EMPTY);
		subscriber.onComplete();
	}

	private static long addCap(long a, long b) {
		long u = a + b;
		// With non-negative inputs, as validated requests give, a negative sum means overflow. For
		// example, Long.MAX_VALUE - 1 plus 5 wraps negative and is capped at Long.MAX_VALUE.
		if (u < 0L) {
			return Long.MAX_VALUE;
		}
		return u;
	}
}
