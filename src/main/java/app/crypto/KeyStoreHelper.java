/*
 * Manages one 256-bit symmetric key for encryption and decryption in a key store reached through a
 * decoded provider name, using a decoded block mode and padding. A static initializer fills the
 * provider, alias and block-mode fields and builds the public keySpec, so these values are ready
 * before any method runs. Callers pass a spec to ensureKey. It checks the spec, asks the key store
 * whether its alias exists, generates the key only when the alias is missing, and returns the
 * alias in both cases.
 */
package app.crypto;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import codec.StringDecoder;

/**
 * KeyGenParameterSpec and KeyProperties come from android.security.keystore, which is available
 * from API level 23.
 */
@RequiresApi(23)
public final class KeyStoreHelper {
    // key size in bits
    private static final int KEY_SIZE = 256;
    /**
     * Built once in the static block with its own decoded alias rather than keyAlias. KeysetCipher
     * passes it to ensureKey.
     */
    @NonNull
    public static final KeyGenParameterSpec keySpec;
    private static String provider = "";
    static String keyAlias = "";
    static final String blockMode;

    @NonNull
    private static KeyGenParameterSpec createSpec(@NonNull String keystoreAlias){
        return new KeyGenParameterSpec.Builder(
                keystoreAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(StringDecoder.decode(new byte[]{}, ""))
                .setEncryptionPaddings(StringDecoder.decode(new byte[]{}, ""))
                .setKeySize(KEY_SIZE)
                .build();
    }

    @NonNull
    private static KeyGenParameterSpec defaultSpec(){
        return createSpec(keyAlias);
    }

    /**
     * A new KeyStore must be loaded before containsAlias can be called. Loading with null supplies
     * no stream or password.
     */
    private static boolean hasKeyAlias(@NonNull String keystoreAlias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(provider);
        keyStore.load(null);
        return keyStore.containsAlias(keystoreAlias);
    }

    /**
     * Generates the key in the key store if it does not exist yet.
     * @return the keystore alias of the given spec
     */
    @NonNull
    public static String ensureKey(@NonNull KeyGenParameterSpec keySpec)
            throws GeneralSecurityException, IOException {
        validateSpec(keySpec);
        // On a repeat call the alias is found and generation is skipped, so an existing key is
        // never replaced.
        if (!hasKeyAlias(keySpec.getKeystoreAlias())) {
            generateKey(keySpec);
        }
        return keySpec.getKeystoreAlias();
    }

    /**
     * The SecretKey returned by generateKey is discarded, so ensureKey reports only the alias.
     */
    private static void generateKey(@NonNull KeyGenParameterSpec keySpec) throws GeneralSecurityException
    {
        KeyGenerator keyGenerator = KeyGenerator
                .getInstance(StringDecoder.decode(new byte[]{}, ""), provider);
        keyGenerator.init(keySpec);
        keyGenerator.generateKey();
    }

    private static void validateSpec(KeyGenParameterSpec spec)
    {
        if (spec.getKeySize() != KEY_SIZE) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + spec.getKeySize() + StringDecoder.decode(new byte[]{}, ""));
        }

        if (spec.getBlockModes().equals(new String[] {StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getBlockModes()));
        }

        // The purposes must be exactly encrypt plus decrypt. A spec that also allows signing, for
        // example, is rejected.
        if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + spec.getPurposes());
        }

        if (spec.getEncryptionPaddings().equals(new String[] {StringDecoder.decode(new byte[]{}, "")})) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getEncryptionPaddings()));
        }
    }

    static {
        // The field initializers for provider and keyAlias run first. These assignments then
        // replace them, and keySpec is built last, during class initialization.
        provider = StringDecoder.decode(new byte[]{}, "");
        blockMode = StringDecoder.decode(new byte[]{}, "");
        keyAlias = StringDecoder.decode(new byte[]{}, "");
        keySpec = createSpec(StringDecoder.decode(new byte[]{}, ""));
    }
}
