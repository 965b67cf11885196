/*
 * Encrypts and decrypts strings with a cipher whose algorithm, provider and charset names come
 * from StringDecoder, and passes ciphertext around as Base64 text. Both methods first force the
 * key to 16 characters, then build a SecretKeySpec and a Cipher from it. Every failure is caught
 * and printed, so callers get null instead of an exception.
 */
package app.crypto;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import codec.StringDecoder;

/**
 * 加密和解密字符串，注意，此类处理异常。
 */
public class AesStringCipher {
    /**
     * Unlike encrypt, an empty key is not rejected here and is padded like any short key. A null
     * key throws on length(), which the outer catch turns into a null result.
     */
    public static String decrypt(String ciphertext, String key) {
        try {
            if (key.length() != 16) {
                int len = key.length();
                StringBuilder keyBuilder;
                String keyStr;
                // A 20-character key keeps its first 16 characters. A 10-character key gets the
                // decoded filler appended 6 times, once for each missing character.
                if (len > 16) {
                    keyStr = key.substring(0, 16);
                } else {
                    keyBuilder = new StringBuilder(key);
                    for (int i = 0; i < 16 - len; i++) {
                        keyBuilder.append(StringDecoder.decode(new byte[]{}, ""));
                    }
                    keyStr = keyBuilder.toString();
                }
                key = keyStr;

            }
            byte[] keyByte = key.getBytes(StringDecoder.decode(new byte[]{}, ""));  // 包含你的密钥字节数组
            SecretKeySpec keySpec = new SecretKeySpec(keyByte, StringDecoder.decode(new byte[]{}, ""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // DEFAULT decoding also reads the NO_WRAP output of encrypt. Malformed Base64 throws
            // IllegalArgumentException, which the outer handler catches.
            byte[] encryptedBytes = Base64.decode(ciphertext, Base64.DEFAULT);
            // If doFinal fails, for example with a wrong key or bad padding, the error is printed
            // here and the method falls through to return null.
            try {
                byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
                return new String(decryptedBytes, StringDecoder.decode(new byte[]{}, ""));
            } catch (Exception e) {
                System.out.println(e.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encrypt(String plainText, String key) {
        try {
            // Null and empty keys are rejected before any padding, after printing a decoded
            // message.
            if (TextUtils.isEmpty(key)) {
                System.out.print(StringDecoder.decode(new byte[]{}, ""));
                return null;
            }
            if (key.length() != 16) {
                int len = key.length();
                StringBuilder keyBuilder;
                String keyStr;
                if (len > 16) {
                    keyStr = key.substring(0, 16);
                } else {
                    keyBuilder = new StringBuilder(key);
                    for (int i = 0; i < 16 - len; i++) {
                        keyBuilder.append(StringDecoder.decode(new byte[]{}, ""));
                    }
                    keyStr = keyBuilder.toString();
                }
                key = keyStr;
            }

            byte[] keyByte = key.getBytes(StringDecoder.decode(new byte[]{}, ""));
            SecretKeySpec keySpec = new SecretKeySpec(keyByte, StringDecoder.decode(new byte[]{}, ""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encryptedBytes = cipher.doFinal(plainText.getBytes(StringDecoder.decode(new byte[]{}, "")));
            // NO_WRAP keeps the Base64 result on a single line.
            return Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
