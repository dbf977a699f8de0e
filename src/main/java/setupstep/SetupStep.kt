package setupstep

/** What setup steps that wait on the watch share. */
interface SetupStep {
  /** The watch's outcome of a request a step made. */
  sealed class RequestResult {
    object Success : RequestResult()

    object Failure : RequestResult()

    override fun toString(): String = javaClass.simpleName
  }
}
