package pairing

/** The outcome of unpairing a watch: whether it was unpaired and whether it was factory reset. */
class BooleanResult {
  var unpairSuccessful: Boolean = false

  var factoryResetSuccessful: Boolean = false
}
