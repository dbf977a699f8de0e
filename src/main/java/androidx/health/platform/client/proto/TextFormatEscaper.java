package androidx.health.platform.client.proto;

/**
 * Utilities for text format escaping.
 */
final class TextFormatEscaper {

  /**
   * Read-only view of a sequence of bytes, so that escapeBytes can take a ByteString as input.
   */
  private interface ByteSource {
    /** Gets the byte at index. */
    byte byteAt(int index);

    /** Gets the number of bytes */
    int size();
  }

  /**
   * Escapes the UTF-8 encoding of the given string in the format used in protocol buffer text
   * format.
   */
  static String escapeUtf8(String input) {
    return escapeByteString(ByteString.copyFromUtf8(input));
  }

  /**
   * Escapes the bytes of the given ByteString in the format used in protocol buffer text format.
   * Printable 7-bit ASCII characters are kept, backslash, single-quote and double-quote get a
   * backslash, and other bytes outside the handled control characters are written as 3-digit
   * octal sequences.
   */
  static String escapeByteString(ByteString input) {
    return escapeBytes(
        new ByteSource() {
          @Override
          public byte byteAt(int index) {
            return input.byteAt(index);
          }

          @Override
          public int size() {
            return input.size();
          }
        });
  }

  /** Escapes the bytes of the given source. */
  private static String escapeBytes(ByteSource input) {
    StringBuilder builder = new StringBuilder(input.size());
    for (int i = 0; i < input.size(); i++) {
      byte b = input.byteAt(i);
      switch (b) {
        // Java does not recognize \a or \v, apparently.
        case 0x07:
          builder.append("");
          break;
        case '\b':
          builder.append("");
          break;
        case '\f':
          builder.append("");
          break;
        case '\n':
          builder.append("");
          break;
        case '\r':
          builder.append("");
          break;
        case '\t':
          builder.append("");
          break;
        case 0x0b:
          builder.append("");
          break;
        case '\\':
          builder.append("\\\\");
          break;
        case '\'':
          builder.append("\\'");
          break;
        case '"':
          builder.append("\\\"");
          break;
        default:
          if (b >= 0x20 && b <= 0x7e) {
            builder.append((char) b);
          } else {
            builder.append('\\');
            builder.append((char) ('0' + ((b >>> 6) & 3)));
            builder.append((char) ('0' + ((b >>> 3) & 7)));
            builder.append((char) ('0' + (b & 7)));
          }
          break;
      }
    }
    return builder.toString();
  }
}
