/*
 * TLS platform backed by Conscrypt. newInstanceIfAvailable returns an instance only when the
 * provider classes load and Conscrypt reports itself available. For Conscrypt sockets it sets the
 * hostname, session tickets and ALPN, and it reads the negotiated protocol back through the
 * Conscrypt API; for any other socket it uses the base Platform behaviour. For a Conscrypt
 * factory, the trust manager is read reflectively through two fields.
 */
package app.tls;

import annotation.Nullable;

import http.Protocol;

import codec.StringDecoder;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import org.conscrypt.Conscrypt;
import org.conscrypt.OpenSSLProvider;

public class ConscryptPlatform extends Platform {
    private ConscryptPlatform() {
    }

    public static Platform newInstanceIfAvailable() {
        try {
            // Fails early when the provider classes are not on the classpath.
            String handle = StringDecoder.decode(new byte[]{}, "");
            Class.forName(handle);
            // Even when the classes load, Conscrypt may report itself unusable; that case also
            // returns null.
            if (!Conscrypt.isAvailable()) {
                return null;
            }
            // This is a global Conscrypt setting, applied only after availability is confirmed.
            Conscrypt.setUseEngineSocketByDefault(true);
            return new ConscryptPlatform();
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private Provider getProvider() {
        return new OpenSSLProvider();
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List<Protocol> protocols) {
        if (Conscrypt.isConscrypt(sslSocket)) {
            // Session tickets and the hostname are set only when a hostname is given, while ALPN
            // protocols are always set.
            if (hostname != null) {
                Conscrypt.setUseSessionTickets(sslSocket, true);
                Conscrypt.setHostname(sslSocket, hostname);
            }
            Conscrypt.setApplicationProtocols(sslSocket, alpnProtocolNames(protocols).toArray(new String[0]));
            return;
        }
        super.configureTlsExtensions(sslSocket, hostname, protocols);
    }

    @Override
    public SSLContext getSSLContext() {
        try {
            // Each request for a context creates a new OpenSSLProvider.
            return SSLContext.getInstance(StringDecoder.decode(new byte[]{}, ""), getProvider());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, ""), e);
        }
    }

    @Override
    @Nullable
    public String getSelectedProtocol(SSLSocket socket) {
        return Conscrypt.isConscrypt(socket) ? Conscrypt.getApplicationProtocol(socket) : super.getSelectedProtocol(socket);
    }

    @Override
    public X509TrustManager trustManager(SSLSocketFactory socketFactory) {
        if (!Conscrypt.isConscrypt(socketFactory)) {
            return super.trustManager(socketFactory);
        }
        try {
            String fieldName = StringDecoder.decode(new byte[]{}, "");
            Object context = readFieldOrNull(socketFactory, Object.class, fieldName);
            // A null inner object gives a null trust manager rather than an error, and any
            // reflection failure is rethrown as UnsupportedOperationException.
            if (context == null) {
                return null;
            }
            return readFieldOrNull(context, X509TrustManager.class, StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
            throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, ""), e);
        }
    }
}
