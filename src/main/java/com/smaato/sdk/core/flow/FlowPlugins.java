package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The sink for errors that can no longer be delivered, handed on to RxJavaPlugins' error handler.
 */
public final class FlowPlugins {

    private FlowPlugins() {
    }

    static void onError(@NonNull Throwable t) {
        RxJavaPlugins.onError(t);
    }
}
