/*
 * Supplies TLS helpers for a socket layer built on http.Protocol. It sets ALPN names on a socket
 * through SSLParameters, reads back the negotiated protocol, and hands out a TLS SSLContext. It
 * also reads a named field by reflection. The instance methods keep no state; alpnProtocolNames
 * and readFieldOrNull are static.
 */
package app.tls;

import annotation.Nullable;

import http.Protocol;

import java.lang.reflect.Field;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS on the platform's own provider: ALPN through the socket's SSL parameters.
 */
public class Platform {

    public void configureTlsExtensions(SSLSocket sslSocket, @Nullable String hostname, List<Protocol> protocols) {
        SSLParameters parameters = sslSocket.getSSLParameters();
        // Each protocol's toString becomes its ALPN name in list order; the parameters are
        // fetched, changed and set back because getSSLParameters returns a copy.
        parameters.setApplicationProtocols(alpnProtocolNames(protocols).toArray(new String[0]));
        sslSocket.setSSLParameters(parameters);
    }

    public SSLContext getSSLContext() {
        try {
            return SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Nullable
    public String getSelectedProtocol(SSLSocket socket) {
        String protocol = socket.getApplicationProtocol();
        // getApplicationProtocol gives null or an empty string when no protocol is in use; both
        // come back as null.
        return protocol == null || protocol.isEmpty() ? null : protocol;
    }

    // A plain socket factory does not give its trust manager away
    @Nullable
    public X509TrustManager trustManager(SSLSocketFactory socketFactory) {
        return null;
    }

    public static List<String> alpnProtocolNames(List<Protocol> protocols) {
        List<String> names = new ArrayList<>();
        for (Protocol protocol : protocols) {
            names.add(protocol.toString());
        }
        return names;
    }

    /** Returns the value of the field fieldName of instance or its superclasses, or null where there is none of fieldType. */
    @Nullable
    public static <T> T readFieldOrNull(Object instance, Class<T> fieldType, String fieldName) {
        // The walk climbs the superclass chain and stops before Object; the first class that
        // declares the name decides, so a value of the wrong type there returns null without
        // looking further up.
        for (Class<?> c = instance.getClass(); c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(instance);
                return fieldType.isInstance(value) ? fieldType.cast(value) : null;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }
}
