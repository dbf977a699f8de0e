package esim.flow

/** Event for when the flow failed. */
data class Error(val message: String) : Event() {
  /**
   * Allows an Error without a message; the message is then empty.
   */
  constructor() : this("")
}
