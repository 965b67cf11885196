package mc;

import java.security.GeneralSecurityException;

import com.google.crypto.tink.Aead;

/**
 * Authenticated encryption with associated data: g encrypts, h decrypts (Tink's Aead under the
 * name the code uses).
 */
public final class a_2 {

    private final Aead aead;

    public a_2(Aead aead) {
        this.aead = aead;
    }

    public byte[] g(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        return aead.encrypt(plaintext, associatedData);
    }

    public byte[] h(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        return aead.decrypt(ciphertext, associatedData);
    }
}
