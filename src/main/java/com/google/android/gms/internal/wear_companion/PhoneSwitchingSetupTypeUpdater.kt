package com.google.android.gms.internal.wear_companion

// Marks the setup type as phone switching when the logged dimensions are updated.
internal object PhoneSwitchingSetupTypeUpdater : (SetupInfoBuilder) -> SetupInfoBuilder {
  /**
   * Only the setup type is set; other builder fields are left as they are.
   */
  override fun invoke(builder: SetupInfoBuilder): SetupInfoBuilder {
    return builder.setSetupType(SetupType.PHONE_SWITCHING)
  }}
