/*
 * Lists the two reasons a setup flow cannot be created; getEntries returns one list, built once
 * from values(), in declaration order.
 */
package com.google.android.libraries.wear.companion.esim.provisioning;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CreateSetupFlowError {
  UNSUPPORTED,
  NOT_ESIM_WATCH;

  private static final EnumEntries<CreateSetupFlowError> entries = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<CreateSetupFlowError> getEntries() {
    return entries;
  }
}
