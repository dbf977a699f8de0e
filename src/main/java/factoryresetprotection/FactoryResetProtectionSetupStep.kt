package factoryresetprotection

import app.setup.SetupStep
import factoryreset.FactoryResetProtectionSetup
import reactive.StateFlow

/**
 * The setup step that makes sure the watch's factory reset protection can be met: the watch asks
 * either for a Google account transfer or for the phone's PIN or pattern, or needs nothing.
 */
interface FactoryResetProtectionSetupStep : FactoryResetProtectionSetup {
  sealed class Status {
    /** The watch's protection needs nothing more. */
    object Completed : Status()

    /** The watch waits for a Google account from the phone. */
    object AccountTransferNeeded : Status()

    /** The watch waits for the phone's screen lock. */
    object PinOrPatternNeeded : Status()

    object InProgress : Status()

    /** The account transfer failed; it may be asked again. */
    class Failed : Status()

    override fun toString(): String = javaClass.simpleName
  }

  /** Null until the watch's first status arrives. */
  val status: StateFlow<Status>

  /** Only in [Status.Completed]. */
  fun finish()

  fun transferGoogleAccount()

  fun transferSupervisedGoogleAccount()

  override fun onStepStopped() {}

  override fun cleanup() {}
}
