package qc;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.aead.AeadConfig;

/**
 * Registers Tink's AEAD key types (AeadConfig under the name the code uses).
 */
public final class a_2 {

    private a_2() {
    }

    public static void register() throws GeneralSecurityException {
        AeadConfig.register();
    }
}
