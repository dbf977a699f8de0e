package com.google.android.gms.internal.wear_companion

/** The log tag and line prefix of the settings migration handler. */
object SettingsMigrationLogging {
  private val tagAndPrefix =
    TagValidator.makeTagPair(LogFlags.truncateTag("SettingsMigration"), "[SettingsMigrationHandler]")

  @JvmStatic fun tagAndPrefix(): Array<String> = tagAndPrefix
}
