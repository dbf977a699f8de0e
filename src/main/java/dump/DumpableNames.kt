package dump

/** Names the section that a dumpable writes into a dump. */
object DumpableNames {
  /** The simple name of the object's class. */
  @JvmStatic fun nameOf(dumpable: Any): String = dumpable.javaClass.simpleName
}
