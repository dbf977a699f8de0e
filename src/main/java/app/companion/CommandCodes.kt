package app.companion

/** The time sync commands of a [CompanionSettings] message, as the time sync classes name them. */
object CommandCodes {
  const val REQUEST_TIME_UPDATE = SettingsCommand.CODE_ONE
  const val COMPANION_TIME = SettingsCommand.CODE_TWO
  const val TIME_SYNC_UPDATE = SettingsCommand.CODE_THREE
}
