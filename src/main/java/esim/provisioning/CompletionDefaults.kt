package esim.provisioning

/** The completion of an operation that has not run yet. */
object CompletionDefaults {
  @JvmField val none: Completion = object : Completion() {
    override fun toString() = "None"
  }
}
