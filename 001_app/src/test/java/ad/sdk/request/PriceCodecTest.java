package ad.sdk.request;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class PriceCodecTest {

    @Test
    public void encryptedPriceDecryptsWithTheSameKeys() {
        SecretKey encryptionKey = new SecretKeySpec("encryption-key".getBytes(), "HmacSHA1");
        SecretKey integrityKey = new SecretKeySpec("integrity-key".getBytes(), "HmacSHA1");

        String secret = PriceCodec.encryptPrice(encryptionKey, integrityKey, "1250", "imp-42");

        byte[] price = PriceCodec.decryptPrice(Base64.decode(secret, Base64.URL_SAFE), encryptionKey, integrityKey);
        assertEquals("00001250", new String(price));
    }
}
