package com.google.android.gms.internal.wear_companion;

import java.util.Arrays;

/**
 * An entitlement protocol version such as "1.13" or "6.00", compared part by part as numbers, so
 * "1.13" is newer than "1.2" and "5.0" equals "5.00".
 */
public final class ProtocolVersion implements Comparable<ProtocolVersion> {
  private final String text;
  private final int[] parts;

  public ProtocolVersion(String text) {
    this.text = text;
    String[] pieces = text.split("\\.");
    int length = pieces.length;
    // Trailing zero parts carry no weight: "5.0" and "5" are the same version.
    while (length > 1 && Integer.parseInt(pieces[length - 1].trim()) == 0) {
      length--;
    }
    parts = new int[length];
    for (int i = 0; i < length; i++) {
      parts[i] = Integer.parseInt(pieces[i].trim());
    }
  }

  /** Negative when this version is older than other, 0 when equal, positive when newer. */
  public int compareVersion(ProtocolVersion other) {
    for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
      int mine = i < parts.length ? parts[i] : 0;
      int theirs = i < other.parts.length ? other.parts[i] : 0;
      if (mine != theirs) {
        return Integer.compare(mine, theirs);
      }
    }
    return 0;
  }

  @Override
  public int compareTo(ProtocolVersion other) {
    return compareVersion(other);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ProtocolVersion && Arrays.equals(parts, ((ProtocolVersion) other).parts);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(parts);
  }

  @Override
  public String toString() {
    return text;
  }
}
