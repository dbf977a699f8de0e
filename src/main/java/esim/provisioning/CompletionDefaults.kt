package esim.provisioning

import provisioning.InProgress

/** The completion of a new ODSA flow: its operation is still in progress. */
object CompletionDefaults {
  @JvmField val none: Completion = InProgress
}
