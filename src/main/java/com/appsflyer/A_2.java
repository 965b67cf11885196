package com.appsflyer;

public class A_2 {
    public String id;
    public String orderId;
}
