package com.google.android.libraries.wear.companion.lockscreen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

  private static final EnumEntries<LockScreenType> entries = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<LockScreenType> getEntries() {
    return entries;
  }
}
