package com.appsflyer.okhttp3.internal.connection;

public class d_2 {
}
