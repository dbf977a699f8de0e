package com.google.android.libraries.wear.companion.esim.provisioning;

import ys.a_2;
import ys.b_2;

public enum ProvisioningMethod {
  QR_CODE,
  FI,
  ODSA,
  DEFAULT_SMDP_SMDS;

  /**
   * Computed once when the class loads; getEntries returns that same object on every call.
   */
  private static final a_2<ProvisioningMethod> entries = b_2.a(values());

  public static a_2<ProvisioningMethod> getEntries() {
    return entries;
  }
}
