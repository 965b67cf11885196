/*
 * Each enum has a single DEFAULT constant; Settings.get returns Tink's predefined AES-256-GCM AEAD
 * parameters.
 */
package app.crypto;

import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.aead.PredefinedAeadParameters;

/**
 * The key schemes KeysetCipher uses.
 */
final class CipherSchemes {

    private CipherSchemes() {
    }

    enum ValueScheme {
        DEFAULT
    }

    enum Settings {
        DEFAULT;

        Parameters get() {
            return PredefinedAeadParameters.AES256_GCM;
        }
    }
}
