/*
 * Encrypts and decrypts an 8-byte price with two HMAC-SHA1 keys, using the layout of an 8-byte
 * pad, then a 4-byte signature, then message bytes. The pad is the price XORed with the HMAC of
 * the message under the encryption key. The signature is the first 4 bytes of the HMAC of the
 * price followed by the message under the integrity key. encryptPrice reads keys and identifier
 * from the public static fields, so these must be assigned first; the Base64 helpers convert
 * between padded standard and unpadded web-safe alphabets.
 */
package app.ad.lemon;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class LemonPriceCipher {

    public static String encryptionKey = "";
    public static String integrityKey = "";

    public static String impressionId = "";

    private LemonPriceCipher() {}

    private static final int priceLength = 8;
    private static final int signatureLength = 4;
    /**
     * HMAC-SHA1 output is 20 bytes, so copying to this length keeps the whole digest; only its
     * first 8 or 4 bytes are used.
     */
    private static final int hmacLength = 20;

    public static byte[] decryptPrice(byte[] data, SecretKey encodeKey, SecretKey integrityKey) {
        try {
            int messageLength = data.length - priceLength - signatureLength;
            byte[] price = new byte[priceLength];
            // Offset 12 is priceLength plus signatureLength, skipping pad and signature; null data
            // or data shorter than 12 bytes throws here and ends in the catch, returning null.
            byte[] message = Arrays.copyOfRange(data, 12, data.length);

            final Mac sha1 = Mac.getInstance("HmacSHA1");
            sha1.reset();
            sha1.init(encodeKey);
            sha1.update(message);
            final byte[] macOutput = Arrays.copyOf(sha1.doFinal(), hmacLength);

            for (int i = 0; i < priceLength; i++) {
                price[i] = (byte) (macOutput[i] ^ data[i]);
            }
            sha1.reset();
            sha1.init(integrityKey);
            sha1.update(price);
            sha1.update(message);
            final byte[] signOutput = Arrays.copyOf(sha1.doFinal(), signatureLength);
            // MessageDigest.isEqual compares the stored 4 bytes with the recomputed ones; a
            // mismatch means a wrong key or altered data, and the method returns null.
            if (!MessageDigest.isEqual(Arrays.copyOfRange(data, priceLength, priceLength + signatureLength), signOutput)) {
                return null;
            }
            return price;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptPriceWithKeys(SecretKey encKey, SecretKey intKey, String priceDecimal, String builderId) {
        try {
            final byte[] message = builderId.getBytes();
            final Mac sha1 = Mac.getInstance("HmacSHA1");
            sha1.reset();
            sha1.init(encKey);
            sha1.update(message);
            final byte[] hmacOutput = Arrays.copyOf(sha1.doFinal(), hmacLength);

            String priceHex = "";
            // Example: "150" becomes "00000150" and "123456789" is cut to "12345678", so the price
            // string has 8 characters.
            if (priceDecimal.length() >= priceLength) {
                priceHex = priceDecimal.substring(0 , priceLength);
            } else {
               for (int i = 0; i < priceLength - priceDecimal.length(); i++) {
                   priceHex += "0";
               }
                priceHex += priceDecimal;
            }
            final byte[] price = priceHex.getBytes();

            final byte[] pad = new byte[priceLength];
            for (int i = 0; i < priceLength; i++) {
                pad[i] = (byte)(hmacOutput[i] ^ price[i]);
            }
            final byte[] hmacMessage = new byte[priceLength + message.length];
            System.arraycopy(price, 0, hmacMessage, 0, priceLength);
            System.arraycopy(message, 0, hmacMessage, priceLength, message.length);
            sha1.reset();
            sha1.init(intKey);
            sha1.update(hmacMessage);
            final byte[] signature = Arrays.copyOf(sha1.doFinal(), signatureLength);

            final byte[] output = new byte[priceLength + signatureLength + message.length];
            System.arraycopy(pad, 0, output, 0, priceLength);
            System.arraycopy(signature, 0, output, priceLength, signatureLength);
            System.arraycopy(message, 0, output, priceLength + signatureLength, message.length);

            // Base64.URL_SAFE already uses - and _, so toWebSafeBase64 here mainly strips the
            // trailing = padding the encoder leaves.
            return toWebSafeBase64(new String(Base64.encode(output, Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptPrice(String priceDecimal) {
        SecretKey encKey = new SecretKeySpec(encryptionKey.getBytes(), "HmacSHA1");
        SecretKey intKey = new SecretKeySpec(integrityKey.getBytes(), "HmacSHA1");

        return encryptPriceWithKeys(encKey, intKey, priceDecimal, impressionId);
    }

    public static String toStandardBase64(String urlSafe) {
        String padding = "";
        // Example: a 22-character input gets "==" and a 23-character one gets "="; lengths
        // divisible by 4 need none.
        if (urlSafe.length() % 4 == 2) {
            padding = "==";
        } else if (urlSafe.length() % 4 == 3) {
            padding = "=";
        }
        urlSafe += padding;
        return urlSafe.replace('-', '+').replace('_', '/');
    }

    public static String toWebSafeBase64(String standard) {
        return standard.replace('+','-').replace('/','_').replace("==", "").replace("=", "");
    }
}
