/*
 * Provides process-wide authenticated encryption of strings through Tink's Aead, with ciphertext
 * passed around as Base64 text. The single instance is created on first use. It registers Tink's
 * AEAD types, makes sure the master key from KeyStoreHelper exists, and then obtains the Aead
 * through a builder chain given settings, the context, names built from the package name, and the
 * master key alias. encrypt and decrypt both treat empty associated data as null, so decryption
 * needs the same associated data that encryption used.
 */
package app.crypto;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import codec.StringDecoder;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadConfig;

@RequiresApi(23)
public class KeysetCipher {
    private final Aead aead;
    private final String packageName;
    private static final String keyPrefix = StringDecoder.decode(new byte[]{}, "");
    private static final String keySuffix = StringDecoder.decode(new byte[]{}, "");
    private static KeysetCipher instance;

    /**
     * Synchronized so that only one instance is ever built. The first caller's context is used and
     * later contexts are ignored. If construction throws, instance stays null and the next call
     * tries again.
     */
    public static synchronized KeysetCipher getInstance(Context context)
            throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new KeysetCipher(context);
        }
        return instance;
    }

    private KeysetCipher(Context context) throws GeneralSecurityException, IOException {
        // Registration has to happen before any Aead primitive is obtained below.
        AeadConfig.register();
        packageName = context.getPackageName();
        String masterKeyAlias = KeyStoreHelper.ensureKey(KeyStoreHelper.keySpec);
        CipherSchemes.ValueScheme valueScheme = CipherSchemes.ValueScheme.DEFAULT;

        aead = new uc.b_2.a_2()
                .f(CipherSchemes.Settings.DEFAULT.get())
                .o(context, StringDecoder.decode(new byte[]{}, "") + context.getPackageName(), StringDecoder.decode(new byte[]{}, "") + context.getPackageName())
                .Li(StringDecoder.decode(new byte[]{}, "") + masterKeyAlias)
                .build()
                .ML().W(Aead.class);
    }

    public String decrypt(final String ciphertext, String associatedData) throws GeneralSecurityException {
        // Flag 0 is Base64.DEFAULT, which also reads the NO_WRAP output of encrypt.
        byte[] encrypted = Base64.decode(ciphertext, 0);
        byte[] associatedDataBytes;
        if (TextUtils.isEmpty(associatedData)) {
            associatedDataBytes = null;
        } else {
            associatedDataBytes = associatedData.getBytes(StandardCharsets.UTF_8);
        }
        // A wrong key, altered ciphertext or different associated data makes aead.decrypt throw
        // GeneralSecurityException.
        ByteBuffer wrap = ByteBuffer.wrap(aead.decrypt(encrypted, associatedDataBytes));
        // Charset.decode replaces malformed UTF-8 bytes instead of throwing.
        return StandardCharsets.UTF_8.decode(wrap).toString();
    }

    public String encrypt(final String cleartext, String associatedData) throws GeneralSecurityException {
        byte[] cleartextBytes = cleartext.getBytes(StandardCharsets.UTF_8);
        byte[] associatedDataBytes;
        if (TextUtils.isEmpty(associatedData)) {
            associatedDataBytes = null;
        } else {
            associatedDataBytes = associatedData.getBytes(StandardCharsets.UTF_8);
        }
        byte[] encrypt = aead.encrypt(cleartextBytes, associatedDataBytes);
        return Base64.encodeToString(encrypt, Base64.NO_WRAP);
    }
}
