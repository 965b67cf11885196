/*
 * Loads or creates a Tink keyset that is kept in SharedPreferences. a_2 collects the parameters,
 * context, keyset name, preference file and master key URI, and build either decrypts the stored
 * keyset or generates one, stores it encrypted and wraps it in b_2. ML hands out a Handle over
 * that keyset, and its W returns the keyset's Aead primitive.
 */
package uc;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.TinkJsonProtoKeysetFormat;

/**
 * Keeps a Tink keyset in SharedPreferences, encrypted under an AES key of the Android key store
 * that the master key URI names (AndroidKeysetManager under the name the code uses).
 */
public final class b_2 {

    /**
     * Empty associated data used both when storing and when reading the keyset, so the two always
     * match.
     */
    private static final byte[] NO_DATA = new byte[0];

    private final KeysetHandle keysetHandle;

    private b_2(KeysetHandle keysetHandle) {
        this.keysetHandle = keysetHandle;
    }

    public Handle ML() {
        return new Handle(keysetHandle);
    }

    public static final class Handle {

        private final KeysetHandle keysetHandle;

        Handle(KeysetHandle keysetHandle) {
            this.keysetHandle = keysetHandle;
        }

        /**
         * The argument is not read; the Aead primitive is always requested.
         */
        public Aead W(Class<Aead> primitive) throws GeneralSecurityException {
            return keysetHandle.getPrimitive(Aead.class);
        }
    }

    public static final class a_2 {

        private Parameters parameters;
        private Context context;
        private String keysetName;
        private String prefFileName;
        private String masterKeyUri;

        public a_2 f(Parameters parameters) {
            this.parameters = parameters;
            return this;
        }

        public a_2 o(Context context, String keysetName, String prefFileName) {
            this.context = context;
            this.keysetName = keysetName;
            this.prefFileName = prefFileName;
            return this;
        }

        public a_2 Li(String masterKeyUri) {
            this.masterKeyUri = masterKeyUri;
            return this;
        }

        /**
         * Reads the stored keyset, or makes one from the parameters and stores it.
         */
        public synchronized b_2 build() throws GeneralSecurityException, IOException {
            SharedPreferences prefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
            // The URI scheme prefix is stripped to leave the key store alias; a URI without that
            // prefix is used as the alias unchanged.
            Aead masterKey = keyStoreAead(masterKeyUri.replaceFirst("^android-keystore://", ""));
            String stored = prefs.getString(keysetName, null);
            if (stored != null) {
                // A stored keyset is decrypted under the key store key; if that throws, build
                // fails and no new keyset is generated.
                return new b_2(TinkJsonProtoKeysetFormat.parseEncryptedKeyset(stored, masterKey, NO_DATA));
            }
            KeysetHandle handle = KeysetHandle.generateNew(parameters);
            // apply writes in the background, but the new handle is usable at once.
            prefs.edit().putString(keysetName, TinkJsonProtoKeysetFormat.serializeEncryptedKeyset(handle, masterKey, NO_DATA)).apply();
            return new b_2(handle);
        }
    }

    /**
     * AES-GCM under the key store's key: the 12-byte IV, then the ciphertext and tag.
     */
    private static Aead keyStoreAead(String alias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The Android key store needs load(null) before keys can be read.
        keyStore.load(null);
        SecretKey key = (SecretKey) keyStore.getKey(alias, null);
        return new Aead() {
            @Override
            public byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // The cipher picks a fresh IV for each call, which is read back and placed in
                // front of the output.
                cipher.init(Cipher.ENCRYPT_MODE, key);
                // Associated data must be given before doFinal.
                cipher.updateAAD(associatedData);
                byte[] iv = cipher.getIV();
                byte[] sealed = cipher.doFinal(plaintext);
                byte[] out = Arrays.copyOf(iv, iv.length + sealed.length);
                System.arraycopy(sealed, 0, out, iv.length, sealed.length);
                return out;
            }

            @Override
            public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // The IV is the first 12 bytes and the tag is 128 bits: a 60-byte input leaves 48
                // bytes of ciphertext and tag, which decrypt to 32 bytes.
                cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, ciphertext, 0, 12));
                cipher.updateAAD(associatedData);
                return cipher.doFinal(ciphertext, 12, ciphertext.length - 12);
            }
        };
    }
}
