/*
 * Sets a setup info builder's setup type to phone switching and returns what setSetupType returns.
 */
package com.google.android.gms.internal.wear_companion

internal object SetPhoneSwitchingSetupType : Function1<SetupInfoBuilder, SetupInfoBuilder> {
  override fun invoke(builder: SetupInfoBuilder) =
    builder.setSetupType(SetupType.PHONE_SWITCHING)
}
