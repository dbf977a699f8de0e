package com.google.android.libraries.wear.companion.lockscreen;

import ys.a_2;
import ys.b_2;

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

  private static final a_2<LockScreenConfigurationState> entries = b_2.a(values());

  public static a_2<LockScreenConfigurationState> getEntries() {
    return entries;
  }
}
