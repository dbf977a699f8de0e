package pairedwatch

/** The outcome of pairing an already paired watch again. */
data class RePairResult(val success: Boolean)
