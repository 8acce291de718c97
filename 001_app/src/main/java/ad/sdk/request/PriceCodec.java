/*
 * Encrypts and decrypts an 8-byte price tied to an impression id using two HmacSHA1 keys. The
 * encryption key's HMAC of the impression id gives a pad that is XORed with the price. The
 * integrity key's HMAC of price plus impression id gives a 4-byte signature. encryptPrice lays out
 * encrypted price, signature and impression id and returns unpadded URL-safe Base64; decryptPrice
 * takes those raw bytes, rebuilds the pad and returns the price only if the signature matches.
 * toBase64 and toWebSafe convert between the Base64 alphabets, and encodeWithDefaultKeys builds
 * keys from the static key texts.
 */
package ad.sdk.request;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class PriceCodec {
    /**
     * Private constructor because every member is static.
     */
    private PriceCodec() {}

    // 要解密的出价
    private static final int priceLength = 8;
    // 加密出价的签名
    private static final int signatureLength = 4;
    // HmacSHA1 输出长度
    private static final int sha1Length = 20;

    /**
     * Key texts turned into HmacSHA1 keys through getBytes on every encodeWithDefaultKeys call, so
     * a new value takes effect on the next call.
     */
    public static String encryptionKeyText = "";
    public static String integrityKeyText = "";

    /**
     * Impression id used by encodeWithDefaultKeys; decryptPrice ignores it and reads the id from
     * its input instead.
     */
    public static String impressionId = "";

    /**
     * Expects the byte layout encryptPrice builds before Base64: bytes 0 to 7 encrypted price, 8
     * to 11 signature, 12 onward impression id. Returns the 8 plain price bytes, or null when the
     * signature does not match or any step throws, such as for input shorter than 12 bytes.
     */
    public static byte[] decryptPrice(byte[] bytes, SecretKey encryptionKey,
                                      SecretKey integrityKey) {
        try {
            int impressionIdLength = bytes.length - priceLength - signatureLength;

            // For a 20-byte input the impression id is bytes 12 to 19, 8 bytes.
            byte[] impressionId = Arrays.copyOfRange(bytes, priceLength + signatureLength, bytes.length);

            Mac sha1Hmac = Mac.getInstance("HmacSHA1");
            byte[] priceBytes = new byte[priceLength];

            // 解密出价
            sha1Hmac.reset();
            sha1Hmac.init(encryptionKey);
            sha1Hmac.update(impressionId);
            // HmacSHA1 yields 20 bytes, so the copy keeps the whole digest; only the first 8 pad
            // bytes are used.
            byte[] pad = Arrays.copyOf(sha1Hmac.doFinal(), sha1Length);
            for (int i = 0; i < priceLength; i++) {
                // The XOR undoes the one in encryptPrice because the same key and impression id
                // produce the same pad.
                priceBytes[i] = (byte) (pad[i] ^ bytes[i]);
            }

            // 完整性检查
            sha1Hmac.reset();
            sha1Hmac.init(integrityKey);
            // Price bytes then impression id, the same order encryptPrice signs; any other order
            // cannot match.
            sha1Hmac.update(priceBytes);
            sha1Hmac.update(impressionId);

            byte[] messageSignature = Arrays.copyOf(sha1Hmac.doFinal(), signatureLength);
            byte[] urlExtractedSignature = Arrays.copyOfRange(bytes, priceLength,
                    priceLength + signatureLength);
            // Compares the first 4 HMAC bytes with bytes 8 to 11 of the input.
            if (!Arrays.equals(urlExtractedSignature, messageSignature)) {
                return null;
            }

            return priceBytes;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * @param encryptionKey
     *            Key used to encrypt the price.
     * @param integrityKey
     *            Key for integrity check.
     * @param price
     *            Value to encrypt.
     * @param impId
     *            Impression unique ID.
     * @return encrypted price
     */
    public static String encryptPrice(SecretKey encryptionKey, SecretKey integrityKey,
                                      String price, String impId) {
        try {
            // These default-charset bytes are both hashed and copied into the output, so
            // decryptPrice reads back exactly what was signed.
            final byte[] impressionId = impId.getBytes();

            final Mac sha1Hmac = Mac.getInstance("HmacSHA1");
            sha1Hmac.reset();
            sha1Hmac.init(encryptionKey); // 密钥

            sha1Hmac.update(impressionId); // 参数
            byte[] pad = sha1Hmac.doFinal();
            pad = Arrays.copyOf(pad, sha1Length);

            String priceStr = price;
            // Normalizes the price to 8 characters: "125" becomes "00000125", and "123456789" is
            // cut to "12345678".
            if (priceStr.length() >= 8) {
                priceStr = priceStr.substring(0, 8);
            } else {
                String tmp = "";
                for (int i = 0; i < 8 - priceStr.length(); i++) {
                    tmp += "0";
                }
                priceStr = tmp + priceStr;
            }

            // Only the first 8 bytes are used; digit strings give one byte per character.
            byte[] priceBytes = priceStr.getBytes();
            byte[] encodedPriceBytes = new byte[8];
            for (int i = 0; i < 8; i++) { // 1-8 位金额
                encodedPriceBytes[i] = (byte) (pad[i] ^ priceBytes[i]);
            }

            // Signed data is the plain price bytes followed by the impression id.
            byte[] integrityBytes = new byte[impressionId.length + priceLength];
            System.arraycopy(priceBytes, 0, integrityBytes, 0, priceLength);
            System.arraycopy(impressionId, 0, integrityBytes, priceLength,
                    impressionId.length);

            sha1Hmac.reset();
            sha1Hmac.init(integrityKey);
            sha1Hmac.update(integrityBytes);
            byte[] signature = sha1Hmac.doFinal();

            // Keeps the first 4 of the 20 HMAC bytes as the signature.
            signature = Arrays.copyOf(signature, 4);

            // 密文结构：8 位加密金额 + 4 位签名 + 曝光id
            byte[] whatToEncode = new byte[impressionId.length + priceLength + signatureLength];
            // Output layout: bytes 0 to 7 encrypted price, 8 to 11 signature, then the impression
            // id unencrypted.
            System.arraycopy(encodedPriceBytes, 0, whatToEncode, 0, priceLength);
            System.arraycopy(signature, 0, whatToEncode, priceLength, signatureLength);
            System.arraycopy(impressionId, 0, whatToEncode, priceLength + signatureLength,
                    impressionId.length);

            // With URL_SAFE the encoder already emits '-' and '_', so toWebSafe here only strips
            // '=' padding; an 8-byte impression id gives 20 bytes, 28 characters, 27 after
            // stripping.
            String bigSecret = new String(Base64.encode(whatToEncode, Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8");
            bigSecret = toWebSafe(bigSecret);
            return bigSecret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when any step throws, such as for a null price or impId.
        return null;
    }

    /**
     * 根据默认key原文进行加密
     */
    public static String encodeWithDefaultKeys(String price){
        // Keys are rebuilt from the static texts and the static impressionId is used, so all three
        // are read at call time.
        SecretKey encryptionKey = new SecretKeySpec(encryptionKeyText.getBytes(), "HmacSHA1");
        SecretKey integrityKey = new SecretKeySpec(integrityKeyText.getBytes(), "HmacSHA1");
        return PriceCodec.encryptPrice(encryptionKey, integrityKey, price, impressionId);
    }

    /**
     * URL safe Base64 encoding 转正常 Base64加密
     */
    public static String toBase64(String result) {
        // Restores the standard alphabet and padding that toWebSafe removed: a 27-character
        // string, 27 mod 4 = 3, gets one '=', remainder 2 gets '==', and other lengths get none.
        String check = "";

        if (result.length() % 4 == 2) {
            check = "==";
        } else if (result.length() % 4 == 3) {
            check = "=";
        }
        result = result.replace('-', '+');
        result = result.replace('_', '/');
        return result + check;
    }

    /**
     * 正常 Base64加密 转URL safe Base64 encoding
     */
    public static String toWebSafe(String result) {
        // + / =

        result = result.replace('+', '-');
        result = result.replace('/', '_');
        // Removes '=' anywhere in the string, which for Base64 output is the trailing padding.
        result = result.replace("==", "");
        result = result.replace("=", "");

        return result;
    }

}
