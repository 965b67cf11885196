/*
 * Something that can be disposed and can add itself to a collection.
 */
package com.smaato.sdk.core.flow;

import androidx.annotation.NonNull;

import java.util.Collection;

public interface Disposable {
    void dispose();

    void addTo(@NonNull Collection<Disposable> collection);
}
