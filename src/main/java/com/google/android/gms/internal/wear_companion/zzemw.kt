package com.google.android.gms.internal.wear_companion

import app.setup.WatchEmulatorEngineArgs

/**
 * Message supplier listing the emulator ID and API level from the args.
 */
internal class zzemw(
  val zza: WatchEmulatorEngineArgs,
) : () -> String {
  override fun invoke(): String = with(zza) { "createWatchEmulatorSetupEngine($emulatorId, $apiLevel)" }
}
