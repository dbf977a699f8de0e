/*
 * Decrypts a Base64 string with AES in CBC mode and PKCS5 padding, and returns the plaintext as
 * UTF-8 text.
 */
package sleep.helpers;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

  public static String decryptAes(String encryptedBase64, String key, String iv) throws Exception {
    byte[] encryptedBytes = Base64.decode(encryptedBase64, Base64.NO_WRAP);

    // 构建密钥和向量
    byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
    // The key string's UTF-8 bytes are the raw AES key, so they must total 16, 24 or 32 bytes or
    // init throws.
    SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

    byte[] ivBytes = iv.getBytes(StandardCharsets.UTF_8);
    // CBC needs a 16-byte IV; any other UTF-8 length makes init throw.
    IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

    // 使用 CBC 模式 + PKCS5Padding
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);

    byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
    return new String(decryptedBytes, StandardCharsets.UTF_8);
  }
}
