package com.google.android.libraries.wear.companion.lockscreen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Verify and configure each have an in-progress and a done state; CANCELLED and ERROR cover the
 * other outcomes.
 */
public enum LockScreenConfigurationState {
  VERIFYING_CURRENT_LOCK_ON_WATCH,
  VERIFIED_CURRENT_LOCK_ON_WATCH,
  CONFIGURING_NEW_LOCK_ON_WATCH,
  CONFIGURED_NEW_LOCK_ON_WATCH,
  REMOVED_CURRENT_LOCK_FROM_WATCH,

  /** Indicates the user cancelled the current action. */
  CANCELLED,

  /** Indicates there was an error during configuration. */
  ERROR;

  private static final EnumEntries<LockScreenConfigurationState> entries = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<LockScreenConfigurationState> getEntries() {
    return entries;
  }
}
