/*
 * Holds a Throwable and returns it from call as the result rather than throwing it.
 */
package com.smaato.sdk.core.flow;

import java.util.concurrent.Callable;

public final class ErrorCallable implements Callable {

    private final Throwable error;

    public ErrorCallable(Throwable error) {
        this.error = error;
    }

    @Override
    public final Object call() throws Exception {
        return error;
    }
}
