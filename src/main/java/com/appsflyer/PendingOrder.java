/*
 * Plain holder that pairs an id with an order id; both start null.
 */
package com.appsflyer;

public class PendingOrder {
    public String id;
    public String orderId;
}
