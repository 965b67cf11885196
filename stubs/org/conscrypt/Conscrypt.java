// Stand-in for Google Conscrypt's Conscrypt class, with its obfuscated names: mc =
// setUseEngineSocketByDefault, i = isConscrypt(SSLSocket), a(SSLSocket,String) = setHostname,
// a(SSLSocket,String[]) = setApplicationProtocols, c = getApplicationProtocol, f =
// isConscrypt(SSLSocketFactory). Its native TLS engine is not here: isAvailable() is false and no
// socket is its own. It hands hostname and protocols on to the socket's own SSL parameters, so a
// caller reads back what it set.
package org.conscrypt;

import java.util.Collections;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Conscrypt {
    public static boolean isAvailable() {
        return false;
    }

    public static void mc(boolean useEngineSocket) {
    }

    public static boolean i(SSLSocket socket) {
        return socket.getClass().getName().startsWith("org.conscrypt.");
    }

    public static boolean f(SSLSocketFactory factory) {
        return factory.getClass().getName().startsWith("org.conscrypt.");
    }

    public static void setUseSessionTickets(SSLSocket socket, boolean useTickets) {
    }

    public static void a(SSLSocket socket, String hostname) {
        SSLParameters parameters = socket.getSSLParameters();
        parameters.setServerNames(Collections.singletonList(new SNIHostName(hostname)));
        socket.setSSLParameters(parameters);
    }

    public static void a(SSLSocket socket, String[] protocols) {
        SSLParameters parameters = socket.getSSLParameters();
        parameters.setApplicationProtocols(protocols);
        socket.setSSLParameters(parameters);
    }

    public static String c(SSLSocket socket) {
        return socket.getApplicationProtocol();
    }
}
