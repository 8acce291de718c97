package app.ad.lemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class LemonPriceCipherTest {

    @Test
    public void encryptedPriceDecryptsWithTheSameKeys() {
        SecretKey encKey = new SecretKeySpec("encryption-key".getBytes(), "HmacSHA1");
        SecretKey intKey = new SecretKeySpec("integrity-key".getBytes(), "HmacSHA1");

        String secret = LemonPriceCipher.encryptPriceWithKeys(encKey, intKey, "1250", "imp-42");
        assertFalse(secret.contains("\n"));

        byte[] price = LemonPriceCipher.decryptPrice(Base64.decode(secret, Base64.URL_SAFE), encKey, intKey);
        assertEquals("00001250", new String(price));
    }
}
