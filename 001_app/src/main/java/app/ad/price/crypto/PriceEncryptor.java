/*
 * Provides four static ways to encrypt a price string, each pairing a cipher with a text encoding:
 * RC4 with URL-safe Base64, AES/CBC with lowercase hex, and AES/ECB with URL-safe Base64 or with
 * hex. The CBC path runs encryptPriceRc4Hex, then aesEncryptHexLower, then aesCbcEncrypt, then
 * toHexUpper, and the key also serves as the IV. The methods signal failure differently: "0", null
 * or an empty string.
 */
package app.ad.price.crypto;

import android.util.Base64;

import com.evveza.common.YYUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.ad.sdk.core.util.AdCryptoUtils;

/**
 * 广告价格加密
 */

public class PriceEncryptor {

    /**
     * RC4 加密后转为 URL 安全的 Base64，并去掉空格和换行
     */
    public static String encryptPriceRc4Base64(String price, String secretKey) {
        // The RC4 step is done by YYUtils; a null result is reported as "0" rather than null.
        byte[] encryptText = YYUtils.encryptWithRC4(price, secretKey);
        if (encryptText == null) {
            return "0";
        }
        // URL_SAFE alone still wraps lines and appends a newline, which is why spaces and newlines
        // are stripped below; the = padding is kept.
        String encoderStr = Base64.encodeToString(encryptText, Base64.URL_SAFE);
        if (encoderStr == null) {
            return null;
        }
        String noSpace = encoderStr.replaceAll(" ", "");
        return noSpace.replaceAll("\n", "");
    }


    /**
     * AES CBC 加密并转为小写16进制字符串，失败时返回空串
     */
    public static String encryptPriceRc4Hex(String price, String secretKey) {
        // The result stays "" for a null key or price, or when encryption throws. A key whose
        // length is not 16 makes aesCbcEncrypt return null, toHexUpper then throws on it, and the
        // catch leaves "".
        String priceEncrypted = "";
        if (secretKey != null && price != null) {
            try {
                priceEncrypted = aesEncryptHexLower(price.getBytes(), secretKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return priceEncrypted;
    }


    /**
     * AES ECB PKCS5Padding 加密并转为 URL 安全的 Base64 字符串
     */
    public static String encryptPriceAesBase64(String price, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // key.getBytes uses the platform default charset. AES accepts only 16, 24 or 32 key
            // bytes, and any other length throws in init and returns "0".
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // Unlike encryptPriceRc4Base64, the Base64 text is returned as encoded, with its
            // trailing newline.
            byte[] result = cipher.doFinal(price.getBytes());
            //使用Base64编码
            return Base64.encodeToString(result, Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * AES ECB PKCS5Padding 加密算法并转化为16进制字符串
     */
    public static String encryptPriceAesHex(String price, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // The cipher setup matches encryptPriceAesBase64; only the output encoding differs,
            // and any failure returns "0".
            byte[] result = cipher.doFinal(price.getBytes());
            return AdCryptoUtils.bytesToHex(result);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    /**
     * Builds lowercase hex two digits per byte and then upper-cases the whole string;
     * aesEncryptHexLower lowers it again.
     */
    private static String toHexUpper(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 0xFF);
            if (hex.length() == 1) {
                sb.append("0").append(hex);
            } else {
                sb.append(hex);
            }
        }
        return sb.toString().toUpperCase();
    }

    private static String aesEncryptHexLower(byte[] secretBytes, String key) throws Exception {
        // Returns null for a null key or null input; otherwise it returns the CBC ciphertext as
        // lowercase hex.
        if (key != null && secretBytes != null) {
            return toHexUpper(aesCbcEncrypt(secretBytes, key)).toLowerCase();
        }
        return null;
    }


    /**
     * aes加密方法
     *
     * @param secretBytes 需要加密的内容
     * @param key         密钥,只支持16位长度,同时用作向量
     */
    private static byte[] aesCbcEncrypt(byte[] secretBytes, String key) throws Exception {
        if (key != null && secretBytes != null) {
            if (key.length() == 16) {
                byte[] byteKey = key.getBytes();
                SecretKeySpec skeySpec = new SecretKeySpec(byteKey, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // Because the same 16 key bytes form both key and IV, one price under one key
                // always encrypts to the same output.
                IvParameterSpec iv = new IvParameterSpec(key.getBytes());
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
                return cipher.doFinal(secretBytes);
            }
            return null;
        }
        return null;
    }

}
