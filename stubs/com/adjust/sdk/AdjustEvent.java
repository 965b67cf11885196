package com.adjust.sdk;

// Stand-in for an Adjust event: its token, revenue and order id.
public class AdjustEvent {
    public final String token;
    public Double revenue;
    public String currency;
    public String orderId;

    public AdjustEvent(String token) {
        this.token = token;
    }

    public void setRevenue(double revenue, String currency) {
        this.revenue = revenue;
        this.currency = currency;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
