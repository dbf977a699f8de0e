package com.google.android.gms.internal.wear_companion

import kotlin.jvm.internal.DefaultConstructorMarker

/** Companion class without members of its own. */
public class AccountsTransferCompanion private constructor() {
  /**
   * Only delegates to the private constructor; the marker is not used.
   */
  public constructor(marker: DefaultConstructorMarker?) : this()
}
