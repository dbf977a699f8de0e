package db

/** How a setup session reaches a watch that is not found over Bluetooth. */
object SetupConnection {
  /** An emulator to connect to, by its id; with no id any connected emulator is taken. */
  data class ConnectionInfo(val emulatorId: String?)
}
