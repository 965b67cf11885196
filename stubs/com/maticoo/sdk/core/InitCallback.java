// Stand-in for Maticoo's InitCallback (the SDK is not served here).
package com.maticoo.sdk.core;

import com.maticoo.sdk.utils.error.InternalError;

public interface InitCallback {
    void onError(InternalError error);

    void onSuccess();
}
