/*
 * Single-method callback that receives an ad status as a string.
 */
package com.appsflyer.ad;

public interface AdStatusListener {
    void onStatus(String status);
}
