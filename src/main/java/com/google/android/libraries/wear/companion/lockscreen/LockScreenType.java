package com.google.android.libraries.wear.companion.lockscreen;

import ys.a_2;
import ys.b_2;

/**
 * Exactly one value describes the watch lock; NONE means it has none.
 */
public enum LockScreenType {
  /** Indicates that the watch does not have a lock. */
  NONE,
  /** Indicates that the watch has a lock of type PIN. */
  PIN,
  /** Indicates that the watch has a lock of type gesture. */
  GESTURE;

  private static final a_2<LockScreenType> entries = b_2.a(values());

  public static a_2<LockScreenType> getEntries() {
    return entries;
  }
}
