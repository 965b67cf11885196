/*
 * Holds one static helper that appends a disposable to a collection; the private constructor keeps
 * the class from being instantiated or extended.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import java.util.Collection;

abstract class DisposableHelper {

    private DisposableHelper() {
    }

    static void addTo(@NonNull Disposable disposable, @NonNull Collection<Disposable> collection) {
        collection.add(disposable);
    }
}
