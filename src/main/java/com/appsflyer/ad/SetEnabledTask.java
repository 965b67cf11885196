/*
 * Runnable that passes its stored boolean to MaxMediation.ka when it runs on the handler.
 */
package com.appsflyer.ad;

import com.appsflyer.MaxMediation;

class SetEnabledTask implements Runnable {
    final HandlerCallback owner;
    final boolean enabled;

    SetEnabledTask(HandlerCallback handlerCallback, boolean enabled) {
        this.owner = handlerCallback;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        MaxMediation.ka(enabled);
    }
}
