package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

/**
 * Rethrows the errors no operator may swallow (VirtualMachineError, ThreadDeath, LinkageError).
 */
public final class Exceptions {

    private Exceptions() {
    }

    public static void throwIfFatal(@NonNull Throwable t) {
        io.reactivex.exceptions.Exceptions.throwIfFatal(t);
    }

    static void report(@NonNull Throwable t) {
        throwIfFatal(t);
    }
}
