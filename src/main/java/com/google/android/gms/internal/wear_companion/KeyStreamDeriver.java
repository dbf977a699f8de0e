package com.google.android.gms.internal.wear_companion;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Fills the output buffer with a SHA-1 based key stream derived from the given key.
 */
public class KeyStreamDeriver {

  /**
   * Fills akatmp in 40-byte rounds of two 20-byte outputs each. A remainder under 40 bytes is left
   * untouched: 100 bytes gives 2 rounds and keeps the last 20. Always returns 0.
   */
  public static int deriveKeys(byte[] ck, byte[] akatmp) {
    BigInteger xKey = toPositiveBigInteger(ck);
    ByteBuffer bb = ByteBuffer.wrap(akatmp);

    int iterations = akatmp.length / 40;

    Sha1State sha14Context = new Sha1State();

    // q = 2^(8 * ck.length), so xKey wraps at the key's bit width. A 16-byte ck gives 2^128.
    BigInteger q = new BigInteger("2");
    q = q.pow(ck.length * 8);

    for (int i = 0; i < iterations; i++) {
      for (int j = 0; j < 2; j++) {
        // Encode xKey
        byte[] input = toFixedLengthBytes(xKey, 20);
        // Zero-pads the 20-byte xKey to one 64-byte block, with no length field appended.
        input = Arrays.copyOf(input, 64);

        sha14Context.processBlock(input);
        ByteBuffer bb2 = ByteBuffer.allocate(20);
        bb2.putInt(sha14Context.h0);
        bb2.putInt(sha14Context.h1);
        bb2.putInt(sha14Context.h2);
        bb2.putInt(sha14Context.h3);
        bb2.putInt(sha14Context.h4);

        BigInteger xi = toPositiveBigInteger(bb2.array());

        // The next xKey is (xKey + 1 + xi) mod q, so each block depends on the previous output.
        xKey = xKey.add(BigInteger.ONE).add(xi).mod(q);
        // A fresh state per block keeps each output a function of the current xKey alone.
        sha14Context = new Sha1State();
        bb.put(toFixedLengthBytes(xi, 20));
      }
    }
    return 0;
  }


  /**
   * Ensures a given byte array is unsigned
   */
  static BigInteger toPositiveBigInteger(byte[] bytes) {
    // A leading zero byte stops BigInteger from reading a set top bit as negative: {0x80} becomes
    // 128, not -128.
    byte[] posBytes = new byte[bytes.length + 1];
    System.arraycopy(bytes, 0, posBytes, 1, bytes.length);
    posBytes[0] = (byte) 0;
    return new BigInteger(posBytes);
  }

  /**
   * @param bi The BigInteger to usse
   * @param fixedLength the desired fixed length of the byte array returned
   * @return fixedLength byte[] representing the BigInteger. If the byte[] required for the BigInteger's value is
   * less than fixedLength, then byte[] will be padded with zeros at prepended at the front.
   */
  static byte[] toFixedLengthBytes(BigInteger bi, int fixedLength) {
    byte[] bibytes = bi.toByteArray();
    int bibytesLength = bibytes.length;
    if (bibytesLength == fixedLength) {
      return bibytes;
    } else if (bibytesLength > fixedLength) {
      // toByteArray can add a sign byte, giving 21 bytes for a 160-bit value with its top bit set.
      // Keeping the low fixedLength bytes drops it.
      byte[] trimmedBiBytes = Arrays.copyOfRange(bibytes, bibytesLength - fixedLength, bibytesLength);
      return trimmedBiBytes;
    } else {
      byte[] fixedlenbytes = new byte[fixedLength];
      System.arraycopy(bibytes, 0, fixedlenbytes, fixedLength - bibytesLength, bibytesLength);
      return fixedlenbytes;
    }
  }

}
