package esim.provisioning

/** The operation of a flow that has none yet. */
object CommandDefaults {
  @JvmField val none: Command = object : Command() {
    override fun toString() = "None"
  }
}
