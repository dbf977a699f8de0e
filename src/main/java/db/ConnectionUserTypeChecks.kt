package db

/** Checks on who a setup is for and how the watch stays connected. */
object ConnectionUserTypeChecks {
  /**
   * Whether the setup flow of this type offers restore: only the phone owner's own tethered watch
   * gets the restore step (SetupEngineBuilderImpl gives the other types the Wi-Fi steps alone).
   */
  fun isEligible(type: ConnectionUserType): Boolean = type == ConnectionUserType.Default
}
