package net.jalvovia.internal;

import http.Request;
import http.Address;
import http.Status;
import http.Headers;
import http.Call;
import http.Connection;
import http.ConnectionSpec;
import http.AppContext;
import http.Response;
import http.ServiceManager;

import cache.Cache;

import com.appsflyer.okhttp3.internal.connection.c_2;
import com.appsflyer.okhttp3.internal.connection.d_2;
import com.appsflyer.okhttp3.internal.connection.f_2;

import java.net.MalformedURLException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

public abstract class ConnectionInternals {

    public static ConnectionInternals instance;

    public static void initializeInstanceForTests() {
        new Request();
    }

    public abstract int codeOf(Status.Code code);

    public abstract void addLine(Headers.Builder builder, String key);

    public abstract void addLineWithValue(Headers.Builder builder, String key, String value);

    public abstract void applyTls(ConnectionSpec connectionSpec, SSLSocket sslSocket, boolean isTls);

    public abstract Connection createAddress(String address) throws MalformedURLException, UnknownHostException;

    public abstract void addHeader(Request.Builder builder, Cache cache);

    public abstract ServiceManager newCachedResponse(Request request, Response response);

    public abstract f_2 openSocketOrConnection(AppContext connectionPool, Address address, c_2 streamAllocation, Call route);

    public abstract Socket openSocket(AppContext connectionPool, Address address, c_2 streamAllocation);

    public abstract void addConnection(AppContext connectionPool, f_2 connection);

    public abstract d_2 getTracker(AppContext connectionPool);

    public abstract boolean equalsAddress(Address a, Address b);

    public abstract c_2 exchangeFor(ServiceManager response);

    public abstract boolean isReusable(AppContext connectionPool, f_2 connection);

}
