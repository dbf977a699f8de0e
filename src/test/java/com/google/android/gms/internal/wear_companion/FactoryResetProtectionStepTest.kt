/*
 * Drives FactoryResetProtectionStep2 through a fake FrpStatusManager, whose result flow the test
 * sets directly, and a fake TransferController whose result the test switches between attempts.
 * The step is available only once the setup state lists FACTORY_RESET_PROTECTION. Its status
 * follows the watch's PinSetupState, and account transfers are allowed only while a transfer is
 * needed or after a failure. A single call log shows the order of transfers, the status cancel and
 * the navigator's finish.
 */
package com.google.android.gms.internal.wear_companion

import accounttransfer.TransferController
import accounttransfer.TransferOptions
import android.accounts.Account
import android.bluetooth.BluetoothAdapter
import app.setup.SetupNavigator
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import com.google.android.libraries.wear.companion.watch.PairedWatch
import factoryresetprotection.FactoryResetProtectionSetupStep.Status
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The factory reset protection step: the watch's status as the step's, and the account transfer it asks for. */
@RunWith(RobolectricTestRunner::class)
class FactoryResetProtectionStepTest {
  /**
   * One log shared by the status manager's cancel, each transfer and every navigator method, so
   * its order is the order of the calls.
   */
  private val calls = mutableListOf<String>()
  /**
   * Read on each startTransfer, so flipping it between attempts turns a failure into a success.
   */
  private var transferResult = AccountsTransferResult.Result.UNKNOWN_ERROR

  /**
   * Setting this flow's value is how the test plays the watch's status into the step.
   */
  private val watchStatus = MutableStateFlow(PinSetupState.NOT_INITIALIZED)
  private val frpStatus = object : FrpStatusManager {
    override val result = watchStatus
    override fun cancel() { calls += "cancel" }
    override fun start(nodeId: String) {}
    override suspend fun requestUnlock() = AccountMatchResult.SUCCESS
  }
  /**
   * Every transfer reports Status.SUCCESS with transferResult as its result, and logs the peer id
   * and the supervised flag.
   */
  private val transfers = object : TransferController {
    override suspend fun startTransfer(peerId: String, includeOwner: Boolean, includeCalendars: Boolean, sourceNodeId: String?,
      transferOptions: TransferOptions?, account: Account?, childId: String?, supervised: Boolean): AccountsTransferResult {
      calls += "transfer $peerId supervised=$supervised"
      return AccountsTransferResultImpl(AccountsTransferResult.Status.SUCCESS, 0, null, transferResult)
    }
    override fun abort() {}
  }

  private inline fun <reified T> proxy(crossinline answers: (String) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answers(method.name) } as T

  @Test
  fun theWatchsStatusDrivesTheStepAndAFailedAccountTransferMayBeRetried() {
    val context = RuntimeEnvironment.getApplication()
    // Its current step is a PairedWatch proxy whose getPeerId gives watch1 and whose other methods
    // give null; the transfers use that peer id.
    val state = SetupStateImpl(
      PendingSetupWatchStore(CompanionPreferences(context)),
      BluetoothAdapter.getDefaultAdapter(),
      SetupStateDataStoreProvider(Provider { context }, Provider { null }).get(),
      SessionComponent(),
      Dispatchers.Unconfined,
    ).apply { setCurrentStep(proxy<PairedWatch> { if (it == "getPeerId") "watch1" else null }) }
    val step = FactoryResetProtectionStep2(frpStatus, state, MainDispatcherHolder(Dispatchers.Unconfined), SessionComponent(), transfers)
    // The step is unavailable until systemFeatures contains FACTORY_RESET_PROTECTION.
    assertEquals(false, step.isAvailable())
    state.systemFeatures = listOf(SystemFeature.FACTORY_RESET_PROTECTION)
    assertEquals(true, step.isAvailable())

    // The navigator proxy logs every method name called on it, which is where the final "finish"
    // comes from.
    step.onStepStarted(proxy<SetupNavigator> { calls += it; null })
    assertEquals(Status.InProgress, step.status.currentValue)
    // No transfer may be asked for while the status is InProgress.
    assertThrows(IllegalStateException::class.java) { step.transferGoogleAccount() }

    watchStatus.value = PinSetupState.ACCOUNT_TRANSFER_NEEDED
    assertEquals(Status.AccountTransferNeeded, step.status.currentValue)
    assertThrows(IllegalStateException::class.java) { step.finish() }
    // With the starting UNKNOWN_ERROR result this transfer fails, which the next lines rely on.
    step.transferSupervisedGoogleAccount()
    assertTrue(step.status.currentValue is Status.Failed)
    // A failed transfer may be asked again; a successful one waits for the watch's next status.
    transferResult = AccountsTransferResult.Result.SUCCESS
    step.transferGoogleAccount()
    assertEquals(Status.InProgress, step.status.currentValue)

    watchStatus.value = PinSetupState.NOT_REQUIRED
    assertEquals(Status.Completed, step.status.currentValue)
    step.finish()
    // Supervised transfer first, then the plain one, then the status manager's cancel, then the
    // navigator's finish.
    assertEquals(listOf("transfer watch1 supervised=true", "transfer watch1 supervised=false", "cancel", "finish"), calls)
  }
}
