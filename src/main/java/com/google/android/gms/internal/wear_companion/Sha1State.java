/*
 * Keeps a running SHA-1 chaining value in five int fields and folds in one 64-byte block per
 * processBlock call. The caller pads the message, feeds blocks in order, and reads h0 to h4 as the
 * digest words.
 */
package com.google.android.gms.internal.wear_companion;

/**
 * The five words of a SHA-1 state, starting from the standard initial values. processBlock runs the
 * SHA-1 compression function over one 64-byte block, with no padding or length added.
 */
final class Sha1State {
    int h0 = 0x67452301;
    int h1 = 0xEFCDAB89;
    int h2 = 0x98BADCFE;
    int h3 = 0x10325476;
    int h4 = 0xC3D2E1F0;

    /**
     * Reads only block[0] to block[63]. A shorter array throws ArrayIndexOutOfBoundsException, and
     * any bytes past 64 are ignored.
     */
    void processBlock(byte[] block) {
        int[] w = new int[80];
        for (int i = 0; i < 16; i++) {
            // Packs four bytes big-endian into one word, e.g. 0x01,0x02,0x03,0x04 gives
            // 0x01020304. The & 0xff keeps a negative byte from sign-extending over the higher
            // bytes.
            w[i] = ((block[4 * i] & 0xff) << 24) | ((block[4 * i + 1] & 0xff) << 16)
                    | ((block[4 * i + 2] & 0xff) << 8) | (block[4 * i + 3] & 0xff);
        }
        for (int i = 16; i < 80; i++) {
            w[i] = Integer.rotateLeft(w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16], 1);
        }
        int a = h0, b = h1, c = h2, d = h3, e = h4;
        for (int i = 0; i < 80; i++) {
            int f;
            int k;
            if (i < 20) {
                f = (b & c) | (~b & d);
                k = 0x5A827999;
            } else if (i < 40) {
                f = b ^ c ^ d;
                k = 0x6ED9EBA1;
            } else if (i < 60) {
                f = (b & c) | (b & d) | (c & d);
                k = 0x8F1BBCDC;
            } else {
                f = b ^ c ^ d;
                k = 0xCA62C1D6;
            }
            int temp = Integer.rotateLeft(a, 5) + f + e + k + w[i];
            e = d;
            d = c;
            c = Integer.rotateLeft(b, 30);
            b = a;
            a = temp;
        }
        // Adding the round result to the old state, rather than replacing it, makes every later
        // block depend on all blocks before it.
        h0 += a;
        h1 += b;
        h2 += c;
        h3 += d;
        h4 += e;
    }
}
