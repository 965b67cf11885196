package app.crypto;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The round trips need the hidden charset, cipher and key-store names, which stand blank in this
 * tree; what runs without them is the empty-key rule.
 */
@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

    @Test
    public void aesStringCipherRefusesAnEmptyKey() {
        assertNull(AesStringCipher.encrypt("hello", ""));
    }
}
