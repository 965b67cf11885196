/*
 * An abstract bridge held in the public static instance field, so callers can reach connection
 * internals through it. It covers status codes, raw header lines, TLS setup on an SSLSocket, cache
 * headers and cached responses. It also covers connection-pool work: finding, adding or reusing
 * RealConnections and reading the RouteDatabase. Any use of instance needs an implementation to
 * have been assigned to it first, or the call fails with a NullPointerException.
 */
package net.jalvovia.internal;

import http.Request;
import http.Address;
import http.Status;
import http.Headers;
import http.Route;
import http.Connection;
import http.ConnectionSpec;
import http.ConnectionPool;
import http.Response;
import http.ServiceManager;

import cache.Cache;

import com.appsflyer.okhttp3.internal.connection.StreamAllocation;
import com.appsflyer.okhttp3.internal.connection.RouteDatabase;
import com.appsflyer.okhttp3.internal.connection.RealConnection;

import java.net.MalformedURLException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

public abstract class ConnectionInternals {

    public static ConnectionInternals instance;

    /**
     * Constructs a Request and keeps no reference to it.
     */
    public static void initializeInstanceForTests() {
        new Request();
    }

    public abstract int codeOf(Status.Code code);

    public abstract void addLine(Headers.Builder builder, String key);

    public abstract void addLineWithValue(Headers.Builder builder, String key, String value);

    /**
     * The isTls flag is passed through to the implementation together with the spec and socket.
     */
    public abstract void applyTls(ConnectionSpec connectionSpec, SSLSocket sslSocket, boolean isTls);

    public abstract Connection createAddress(String address) throws MalformedURLException, UnknownHostException;

    public abstract void addHeader(Request.Builder builder, Cache cache);

    public abstract ServiceManager newCachedResponse(Request request, Response response);

    /**
     * The Route argument lets the pool match a connection on a specific route as well as on the
     * address.
     */
    public abstract RealConnection openSocketOrConnection(ConnectionPool connectionPool, Address address, StreamAllocation streamAllocation, Route route);

    public abstract Socket openSocket(ConnectionPool connectionPool, Address address, StreamAllocation streamAllocation);

    public abstract void addConnection(ConnectionPool connectionPool, RealConnection connection);

    public abstract RouteDatabase getTracker(ConnectionPool connectionPool);

    public abstract boolean equalsAddress(Address a, Address b);

    public abstract StreamAllocation exchangeFor(ServiceManager response);

    public abstract boolean isReusable(ConnectionPool connectionPool, RealConnection connection);

}
