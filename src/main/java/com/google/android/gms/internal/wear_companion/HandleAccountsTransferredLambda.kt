package com.google.android.gms.internal.wear_companion

import android.accounts.Account
import android.util.Log
import accounts.AccountHolder
import accounts.SupervisedAccountResult

/** Records consent and the Fast Pair account association for each transferred account. */
internal class HandleAccountsTransferredLambda(
  private val accounts: List<AccountHolder>,
  private val controller: AccountsTransferController,
) {
  suspend fun run() {
    val tag = AccountsTransferController.tag
    for (account in accounts) {
      // Stays null unless the account is a SupervisedAccountResult, so only those accounts pass a supervised id to
      // setConsent.
      var supervisedAccountId: String? = null
      if (account is SupervisedAccountResult) {
        supervisedAccountId = account.b()
      }
      val androidAccount: Account = account.a()
      val accountName = androidAccount.name
      val result = controller.consentManager.setConsent(
        accountName,
        supervisedAccountId,
        controller.includeOwner
      )

      if (result.f()) {
        // User builds require DEBUG (3) to be loggable; other builds require INFO (4).
        if (if (isUserBuild) Log.isLoggable(tag, Log.DEBUG) else Log.isLoggable(tag, Log.INFO)) {
          // Log lines are split so that each chunk fits the logcat entry limit.
          for (chunk in "Successfully recorded supervised account event".chunked(4064 - tag.length)) {
            Log.d(tag, chunk)
          }
        }
      }

      // Checked independently of success (f()), so a result may log success, an error, both or neither.
      result.c()?.let { error ->
        if (Log.isLoggable(tag, Log.ERROR)) {
          for (chunk in "Failed to record consent for supervised account sync.".chunked(4064 - tag.length)) {
            Log.e(tag, chunk, error)
          }
        }
      }

      // Association runs for every account, whatever the consent outcome.
      val peerId = controller.peerId
      val sourceNodeId = controller.sourceNodeId
      val associationResult =
        controller.caltaVoAccountAssociator.associate(peerId, androidAccount, sourceNodeId)
      if (associationResult.f()) {
        if (Log.isLoggable(tag, Log.INFO)) {
          // A 24-character tag gives chunks of 4064 - 24 = 4040 characters.
          for (chunk in "Fast Pair Account association for node ID: ${controller.peerId} succeeded"
            .chunked(4064 - tag.length)) {
            Log.i(tag, chunk)
          }
        }
      }
      associationResult.c()?.let { error ->
        if (Log.isLoggable(tag, Log.ERROR)) {
          for (chunk in "Fast Pair Account association for node ID: ${controller.peerId} failed. error=$error"
            .chunked(4064 - tag.length)) {
            Log.e(tag, chunk)
          }
        }
      }
    }
  }
}
