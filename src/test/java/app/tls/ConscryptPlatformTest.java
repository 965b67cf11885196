package app.tls;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import http.Protocol;

import java.lang.reflect.Constructor;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

// The JDK's own TLS provider: Robolectric's Conscrypt cannot start here
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConscryptPlatformTest {

    // Conscrypt is not available here, so newInstanceIfAvailable() gives none: the platform is made
    // as it makes it. Conscrypt owns no socket here, so the platform configures the socket itself.
    @Test
    public void configuresAlpnOnASocketThatConscryptDoesNotOwn() throws Exception {
        assertNull(ConscryptPlatform.newInstanceIfAvailable());
        Constructor<ConscryptPlatform> constructor = ConscryptPlatform.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        Platform platform = constructor.newInstance();
        SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();

        platform.configureTlsExtensions(socket, "mirror.test", Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1));

        assertArrayEquals(new String[]{"h2", "http/1.1"}, socket.getSSLParameters().getApplicationProtocols());
        assertNull(platform.getSelectedProtocol(socket));
    }
}
