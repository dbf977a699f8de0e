package provisioning

import esim.provisioning.Completion

/**
 * How the carrier's (ODSA) operation of an eSIM setup flow ended, as the operation, web page and
 * completion steps record it in the flow's state; the errors that the carrier's page reports carry
 * its message.
 */
abstract class CompletionStatus : Completion() {
  data class WebViewError(val message: String?) : CompletionStatus()

  data class CarrierError(val message: String?) : CompletionStatus()

  /** The flow had no carrier operation to run. */
  object Skipped : CompletionStatus()

  /** The carrier operation does not apply to this watch. */
  object NotApplicable : CompletionStatus()

  override fun toString(): String = javaClass.simpleName
}

/**
 * The operation has not ended yet: the state every ODSA flow starts in ([InProgress] itself), or the
 * carrier waits for the user in its web page ([WebViewRequired]); the carrier operation step runs it
 * (again, with what the page gave) while it is in progress.
 */
open class InProgress protected constructor() : CompletionStatus() {
  /** The state every ODSA flow starts in. */
  companion object : InProgress() {
    override fun toString(): String = "InProgress"
  }
}

/** The carrier's operation could not start: another flow holds the watch's ODSA lock. */
object Pending : CompletionStatus()

/** The step stopped the operation: it was started twice or the lock was lost. */
object Aborted : CompletionStatus()

/** The user left the carrier's page without finishing it. */
object Dismissed : CompletionStatus()

/** The carrier asks the user to go on in its web page (the flow's webViewInfo). */
object WebViewRequired : InProgress()

/** The name the web page step reads [WebViewRequired] under. */
typealias RequiresAction = WebViewRequired

object Success : CompletionStatus()

object Completed : CompletionStatus()

object Downloading : CompletionStatus()

object Continue : CompletionStatus()

object AuthenticationError : CompletionStatus()

/** The name the carrier operation step records [AuthenticationError] under. */
typealias AuthenticationFailed = AuthenticationError

object NotEligible : CompletionStatus()

object CellularDataRequired : CompletionStatus()

object ServerFailure : CompletionStatus()

object Forbidden : CompletionStatus()

/**
 * The name the carrier operation step records a successful operation under (the session API's
 * `EuiccUnavailable`: the subscription succeeded, its profile is downloaded or being provisioned).
 */
typealias Unavailable = Success

object Denied : CompletionStatus()

object Cancelled : CompletionStatus()
