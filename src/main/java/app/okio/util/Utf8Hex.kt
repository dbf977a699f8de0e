/*
 * Holds byte-level helpers used alongside okio: a UTF-8 walker, a hex digit parser, a lowercase
 * hex digit table and a raw ByteString-to-Buffer copy. The walker decodes UTF-8 sequences and
 * counts code points. It stops once byteCount of them are passed and reports their length in
 * UTF-16 chars, or -1 when the bytes are malformed or hold a rejected character. The public
 * functions are thin wrappers over private ones. The file-level suppression lets this code read
 * okio members such as a ByteString's data array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.okio.util

import okio.Buffer
import okio.ByteString

internal object Utf8Hex {

  fun utf8CodePointCount(bs: ByteArray, byteCount: Int): Int = utf8CodePointCountImpl(bs, byteCount)

  fun hexDigitValue(c: Char): Int = parseHexDigit(c)

  private val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

  /**
   * Returns the private array itself, so a caller that writes into it changes the digits for every
   * later caller.
   */
  fun getHexDigits(): CharArray = HEX_DIGITS

  // Maps a code point index in UTF-8 bytes to a UTF-16 char index; -1 on malformed or control characters.
  private fun utf8CodePointCountImpl(bs: ByteArray, byteCount: Int): Int {
    // count is the number of code points passed so far and charCount their UTF-16 length. For
    // bytes 61 C3 A9 ("aé"), byteCount 0 returns 0 at once, byteCount 1 returns 1 when the check
    // meets the second sequence, and byteCount 2 returns 2 at the end.
    var count = 0
    var charCount = 0
    var i = 0
    val size = bs.size
    // Each failure path first checks count == byteCount, so bad bytes that come right after the
    // requested code points do not matter: the answer is already known.
    while (i < size) {
      // A non-negative byte is ASCII. The inner loop at the next level consumes a whole ASCII run
      // without going back through the lead-byte dispatch.
      if (bs[i] >= 0) {
        if (count == byteCount) {
          return charCount
        }
        count++
        val c = bs[i]
        // Line feed and carriage return pass, while other C0 controls and DEL give -1.
        if ((c.toInt() != 0x0a && c.toInt() != 0x0d) && (c in 0x00..0x1f || c in 0x7f..0x9f) || c == 0xfffd.toByte()) {
          return -1
        }
        val digit = bs[i].toInt()
        charCount += if (digit < 0x10000) 1 else 2
        i += 1
        while (i < size && bs[i] >= 0) {
          if (count == byteCount) {
            return charCount
          }
          count++
          val d = bs[i]
          if ((d.toInt() != 0x0a && d.toInt() != 0x0d) && (d in 0x00..0x1f || d in 0x7f..0x9f) || d == 0xfffd.toByte()) {
            return -1
          }
          val digit = bs[i].toInt()
          charCount += if (digit < 0x10000) 1 else 2
          i += 1
        }
      } else if (bs[i].toInt() shr 5 == -2) {
        // This branch handles lead bytes 110xxxxx. Bytes are sign-extended, so 0xC3 is -61 and -61
        // shr 5 is -2; the later branches use shr 4 and shr 3 the same way for 1110xxxx and
        // 11110xxx. A sequence cut off by the end of the array fails.
        if (size <= i + 1) {
          if (count == byteCount) {
            return charCount
          }
          return -1
        }

        val b0 = bs[i].toInt()
        if (bs[i + 1].toInt() and 0xc0 != 0x80) {
          if (count == byteCount) {
            return charCount
          }
          return -1
        }

        // The xor constant cancels both the sign extension and the marker bits. C3 A9 gives (-61
        // shl 6) xor (-87 xor 0xf80) = 0xE9.
        var cp = (b0 shl 6) xor (bs[i + 1].toInt() xor 0xf80)
        // A value below 0x80 means an overlong two-byte encoding.
        if (cp < 0x80) {
          if (count == byteCount) {
            return charCount
          }
          return -1
        }

        if (count == byteCount) {
          return charCount
        }
        count++
        if ((cp != 0x0a && cp != 0x0d) && (cp in 0x00..0x1f || cp in 0x7f..0x9f) || cp == 0xfffd) {
          return -1
        }
        charCount += if (cp < 0x10000) 1 else 2
        i += 2
      } else if (bs[i].toInt() shr 4 == -2) {
        if (size <= i + 2) {
          if (count == byteCount) {
            return charCount
          }
          return -1
        }

        val b0 = bs[i].toInt()
        if (bs[i + 1].toInt() and 0xc0 != 0x80) {
          if (count == byteCount) {
            return charCount
          }
          return -1
        }

        val b1 = bs[i + 1].toInt()
        if (bs[i + 2].toInt() and 0xc0 != 0x80) {
          if (count == byteCount) {
            return charCount
          }
          return -1
        }

        val b2 = bs[i + 2].toInt()
        var cp = (b0 shl 12) xor
            (b1 shl 6) xor
            (b2 xor 0xfffe1f80.toInt())
        // Rejects overlong three-byte forms and UTF-16 surrogate values, which UTF-8 may not
        // encode.
        if (cp < 0x800) {
          if (count == byteCount) {
            return charCount
          }
          return -1
        } else if (cp in 0xd800..0xdfff) {
          if (count == byteCount) {
            return charCount
          }
          return -1
        }

        if (count == byteCount) {
          return charCount
        }
        count++
        if ((cp != 0x0a && cp != 0x0d) && (cp in 0x00..0x1f || cp in 0x7f..0x9f) || cp == 0xfffd) {
          return -1
        }
        charCount += if (cp < 0x10000) 1 else 2
        i += 3
      } else if (bs[i].toInt() shr 3 == -2) {
        if (size <= i + 3) {
          if (count == byteCount) {
            return charCount
          }
          return -1
        }

        val b0 = bs[i].toInt()
        if (bs[i + 1].toInt() and 0xc0 != 0x80) {
          if (count == byteCount) {
            return charCount
          }
          return -1
        }

        val b1 = bs[i + 1].toInt()
        if (bs[i + 2].toInt() and 0xc0 != 0x80) {
          if (count == byteCount) {
            return charCount
          }
          return -1
        }

        val b2 = bs[i + 2].toInt()
        if (bs[i + 3].toInt() and 0xc0 != 0x80) {
          if (count == byteCount) {
            return charCount
          }
          return -1
        }

        val b3 = bs[i + 3].toInt()
        var cp = (b0 shl 18) xor
            (b1 shl 12) xor
            (b2 shl 6) xor
            (b3 xor 0x381f80)
        // Rejects values past U+10FFFF, surrogates and overlong four-byte forms below 0x10000.
        if (cp > 0x10ffff) {
          if (count == byteCount) {
            return charCount
          }
          return -1
        } else if (cp in 0xd800..0xdfff) {
          if (count == byteCount) {
            return charCount
          }
          return -1
        }

        if (cp < 0x10000) {
          if (count == byteCount) {
            return charCount
          }
          return -1
        }

        if (count == byteCount) {
          return charCount
        }
        count++
        if ((cp != 0x0a && cp != 0x0d) && (cp in 0x00..0x1f || cp in 0x7f..0x9f) || cp == 0xfffd) {
          return -1
        }
        // Only reached with cp at least 0x10000, so this adds 2, one surrogate pair in UTF-16.
        charCount += if (cp < 0x10000) 1 else 2
        i += 4
      } else {
        if (count == byteCount) {
          return charCount
        }
        return -1
      }
    }
    // The array ended before byteCount code points were passed, so this is the UTF-16 length of
    // all the bytes.
    return charCount
  }

  fun commonWrite(byteString: ByteString, buffer: Buffer, offset: Int, byteCount: Int) {
    // Copies byteCount bytes of the string's backing array, starting at offset; range checks are
    // left to Buffer.write.
    buffer.write(byteString.data, offset, byteCount)
  }

  private fun parseHexDigit(c: Char): Int {
    // Accepts both letter cases, so 'B' and 'b' both give 11; any other char throws
    // IllegalArgumentException naming it.
    return when (c) {
      in '0'..'9' -> c.code - '0'.code
      in 'a'..'f' -> c.code - 'a'.code + 10
      in 'A'..'F' -> c.code - 'A'.code + 10
      else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
  }
}
