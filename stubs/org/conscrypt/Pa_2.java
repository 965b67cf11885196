// Stand-in for Conscrypt's security provider (obfuscated name Pa_2). Conscrypt's native TLS engine
// is not here, so it offers no services (Conscrypt.isAvailable() is false).
package org.conscrypt;

import java.security.Provider;

public class Pa_2 extends Provider {
    public Pa_2() {
        super("Pa_2", "0", "stand-in for Conscrypt's provider; no native TLS engine here");
    }
}
