/*
 * Receives a boolean result and posts a SetEnabledTask carrying it to the shared handler, so the
 * value is applied when the handler runs the task. Any exception while posting is printed and
 * dropped.
 */
package com.appsflyer.ad;

import callbacks.BooleanCallback;

class HandlerCallback implements BooleanCallback {
    final AdHub owner;

    HandlerCallback(AdHub adManager) {
        this.owner = adManager;
    }

    @Override
    public void onResult(final boolean enabled) {
        try {
            AppContextHelper.getHandler().post(new SetEnabledTask(this, enabled));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
