package app.companion

/** The time sync commands of the messages on "/settings/rpc", as CompanionSettings reads them. */
object CommandCodes {
    /** Phone to watch: start a time update. */
    const val REQUEST_TIME_UPDATE = SettingsCommand.CODE_ONE

    /** Watch to phone: the watch asks for the phone's time. */
    const val TIME_SYNC_UPDATE = SettingsCommand.CODE_TWO

    /** Phone to watch: the phone's time. */
    const val COMPANION_TIME = SettingsCommand.CODE_THREE
}
