package dump

/** Something whose state the SDK can include when it dumps its own, given in its configuration. */
interface DumpProvider
