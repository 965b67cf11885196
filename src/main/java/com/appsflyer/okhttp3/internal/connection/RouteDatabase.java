/*
 * Declares an empty public class that holds no state or behaviour.
 */
package com.appsflyer.okhttp3.internal.connection;

public class RouteDatabase {
}
