/*
 * Computes an HMAC-SHA1 of a message under the given key and returns it as lowercase hex. JCA
 * failures propagate as the declared checked exceptions.
 */
package com.google.android.gms.internal.wear_companion;

import com.google.android.libraries.wear.companion.odsa.log.OdsaLog;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSha1Calculator {

  private static final String ALGORITHM_NAME = "HmacSHA1";

  public static String calculateHmacSha1Hex(final byte[] message, final byte[] key)
      throws SignatureException, NoSuchAlgorithmException, InvalidKeyException {
    final SecretKeySpec signingKey = new SecretKeySpec(key, ALGORITHM_NAME);

    final Mac mac = Mac.getInstance(ALGORITHM_NAME);
    mac.init(signingKey);

    // The 20-byte MAC becomes 40 hex characters, of which the first 32 are kept.
    final byte[] rawHmac = mac.doFinal(message);
    String hexHmac = com.google.common.io.BaseEncoding.base16().lowerCase().encode(rawHmac);

    OdsaLog.s("calculateRFC2104HMAC: " + hexHmac);

    // Chop hex encoded HMAC to 16 bytes
    return hexHmac.substring(0, 32);
  }

}
