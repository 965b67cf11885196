package com.appsflyer.ad;

import com.appsflyer.u_2;

class SetEnabledTask implements Runnable {
    final HandlerCallback owner;
    final boolean enabled;

    SetEnabledTask(HandlerCallback handlerCallback, boolean enabled) {
        this.owner = handlerCallback;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        u_2.ka(enabled);
    }
}
