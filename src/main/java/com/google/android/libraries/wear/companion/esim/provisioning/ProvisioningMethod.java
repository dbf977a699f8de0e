/*
 * Lists four provisioning methods; getEntries hands out one EnumEntries list built from values()
 * when the class loads, in declaration order.
 */
package com.google.android.libraries.wear.companion.esim.provisioning;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProvisioningMethod {
  QR_CODE,
  FI,
  ODSA,
  DEFAULT_SMDP_SMDS;

  private static final EnumEntries<ProvisioningMethod> entries = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<ProvisioningMethod> getEntries() {
    return entries;
  }
}
