package accounttransfer

import accounts.AccountHolder

/** What the phone's account transfer agent reports: bytes for the watch, or how the transfer stands. */
abstract class TransferResult

/** Bytes that the agent sends to the other device. */
class ResultValue(val data: ByteArray) : TransferResult()

/** How the transfer stands or ended. */
abstract class TransferEvent : TransferResult()

/** Every chosen account moved. */
class TransferSuccessResult(val accounts: List<AccountHolder>) : TransferEvent() {
    override fun toString() = "TransferSuccessResult(accounts=${accounts.size})"
}

/** Some accounts moved; the rest are still to be added on the watch. */
class TransferPartialResult(
    val transferResults: List<AccountHolder>,
    val remainingAccounts: List<android.accounts.Account>,
    val isFullyManagedDevice: Boolean,
) : TransferEvent()

/** The transfer failed with a transfer status code (the agent's or the account sync's). */
class TransferErrorResult(val code: Int, val message: String?) : TransferEvent() {
    override fun toString() = "TransferErrorResult($code, $message)"
}
