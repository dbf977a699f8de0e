/*
 * Removes Google accounts from one watch by sending a RemoveAccountsRequest to it and reporting
 * the outcome as a single Result2. removeAccounts returns at once with an Observable built from a
 * StateStore, and a coroutine on the main dispatcher fills that store later. The coroutine sets it
 * once on each path that reaches a return or the end: WATCH_NOT_SUPPORTED when the node is not in
 * the GET_ACCOUNTS list, UNKNOWN when no reply arrives, ERROR_PARSING_DATA when the reply cannot
 * be parsed, success for a SUCCESS status, and otherwise the mapped status together with the
 * accounts from the reply.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import controllers.RemoveAccountsController
import reactive.Observable
import com.google.android.libraries.wear.companion.accounts.RemoveAccountsError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import model.GoogleAccount
import result.Result2

/**
 * Keeps no state between calls; each removeAccounts call creates its own StateStore and coroutine
 * scope.
 */
internal class RemoveAccountsControllerImpl(
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  val capabilityManager: zzaou,
  val messageClientSender: MessageSender,
) : RemoveAccountsController {
  override fun removeAccounts(
    nodeId: String,
    accounts: List<GoogleAccount>
  ): Observable<Result2<Unit, RemoveAccountsError>> {
    // Long messages are split into chunks that fit into a single logcat entry.
    AccountsLogTags.tag().let { tag ->
      if (Log.isLoggable(tag, Log.INFO)) {
        "removing Accounts, nodeId: $nodeId, accounts: $accounts"
          .chunked(4064 - tag.length)
          .forEach { line -> Log.i(tag, line) }
      }
    }

    // Starts as null and is set only inside the coroutine below; result is derived from it before
    // the launch and returned at the end.
    val completionSource = StateStore<Result2<Unit, RemoveAccountsError>>(null)
    val result = completionSource.toSingle()
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      // The list fetched for the GET_ACCOUNTS capability decides support, even though the request
      // itself goes to the REMOVE_ACCOUNTS path.
      val supportedNodes = capabilityManager.zzb(CapabilityNames.GET_ACCOUNTS.capability, true)

      AccountsLogTags.tag().let { tag ->
        if (Log.isLoggable(tag, Log.INFO)) {
          "supportedNodes: $supportedNodes, nodeId: $nodeId"
            .chunked(4064 - tag.length)
            .forEach { line -> Log.i(tag, line) }
        }
      }
      if (!supportedNodes.contains(nodeId)) {
        // if nodeId isn't in supported node list, we should return error
        AccountsLogTags.tag().let { tag ->
          if (Log.isLoggable(tag, Log.INFO)) {
            "supported: false"
              .chunked(4064 - tag.length)
              .forEach { line -> Log.i(tag, line) }
          }
        }

        // No message is sent to an unsupported node, and this error carries no accounts, so
        // invalidAccounts keeps its empty default.
        completionSource.setValue(
          Result2.failure(
            RemoveAccountsErrorImpl(
              RemoveAccountsError.Status.WATCH_NOT_SUPPORTED
            )
          )
        )
        return@launch
      }

      AccountsLogTags.tag().let { tag ->
        if (Log.isLoggable(tag, Log.INFO)) {
          "start deleting"
            .chunked(4064 - tag.length)
            .forEach { line -> Log.i(tag, line) }
        }
      }
      // Each GoogleAccount becomes one AccountEntry holding its name as the email and its type, in
      // list order; an empty accounts list still sends a request with no entries.
      val account2List = RemoveAccountsRequest.newBuilder()
      for (account in accounts) {
        val delete = AccountEntry.newBuilder()
        delete.setAccountEmail(account.name)
        delete.setType(account.type)
        account2List.addAccount(delete.build())
      }
      // Suspends until the send finishes; a null reply is reported as UNKNOWN just below.
      val responseBytes: ByteArray? =
        messageClientSender.sendMessageSuspend(
          nodeId,
          CapabilityNames.REMOVE_ACCOUNTS.path,
          account2List.build().toByteArray()
        )

      AccountsLogTags.tag().let { tag ->
        if (Log.isLoggable(tag, Log.INFO)) {
          "responseBytes?.size: ${responseBytes?.size}"
            .chunked(4064 - tag.length)
            .forEach { line -> Log.i(tag, line) }
        }
      }
      if (responseBytes == null) {
        completionSource.setValue(
          Result2.failure(
            RemoveAccountsErrorImpl(
              RemoveAccountsError.Status.UNKNOWN
            )
          )
        )
        return@launch
      }

      val response: RemoveAccountsResponse
      try {
        // A malformed reply ends with ERROR_PARSING_DATA, and the exception goes only to the log.
        response = RemoveAccountsResponse.parseFrom(responseBytes)
      } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
        AccountsLogTags.tag().let { tag ->
          if (Log.isLoggable(tag, Log.WARN)) {
            "delete failed parsing response"
              .chunked(4064 - tag.length)
              .forEach { line -> Log.w(tag, line, e) }
          }
        }
        completionSource.setValue(
          Result2.failure(
            RemoveAccountsErrorImpl(
              RemoveAccountsError.Status.ERROR_PARSING_DATA
            )
          )
        )
        return@launch
      }

      // Converted before the status check, so these accounts are logged for every status but used
      // only in the failure branch.
      val responseAccounts = response.accountsList.map { account ->
        AccountsLogTags.tag().let { tag ->
          if (Log.isLoggable(tag, Log.INFO)) {
            "email: ${account.accountEmail}, type: ${account.type}"
              .chunked(4064 - tag.length)
              .forEach { line -> Log.i(tag, line) }
          }
        }
        GoogleAccount(account.accountEmail, account.type)
      }
      AccountsLogTags.tag().let { tag ->
        if (Log.isLoggable(tag, Log.INFO)) {
          "response.statusCode: ${response.status}"
            .chunked(4064 - tag.length)
            .forEach { line -> Log.i(tag, line) }
        }
      }

      // Success carries Unit and drops the accounts listed in the reply.
      if (response.status == RemoveAccountsStatus.SUCCESS) {
        completionSource.setValue(Result2.success(Unit))
      } else {
        // SUCCESS is handled above, so its branch cannot be reached. This when has no else, so it
        // must list every RemoveAccountsStatus value.
        val status = when (response.status) {
          RemoveAccountsStatus.UNKNOWN -> RemoveAccountsError.Status.UNKNOWN
          RemoveAccountsStatus.SUCCESS -> throw IllegalArgumentException(
            "No need to map status code SUCCESS"
          )

          RemoveAccountsStatus.ERROR_INVALID_ARGUMENT -> RemoveAccountsError.Status.ERROR_INVALID_ARGUMENT
          RemoveAccountsStatus.ERROR_PARSING_DATA -> RemoveAccountsError.Status.ERROR_PARSING_DATA
        }
        AccountsLogTags.tag().let { tag ->
          if (Log.isLoggable(tag, Log.ERROR)) {
            "response status: $status"
              .chunked(4064 - tag.length)
              .forEach { line -> Log.e(tag, line) }
          }
        }
        // The reply's accounts travel as invalidAccounts, e.g. status ERROR_INVALID_ARGUMENT with
        // one returned entry gives RemoveAccountsErrorImpl(ERROR_INVALID_ARGUMENT, [that
        // account]).
        completionSource.setValue(Result2.failure(RemoveAccountsErrorImpl(status, responseAccounts)))
      }
    }

    // The cast to the declared return type cannot be checked at run time because of generic type
    // erasure, so the warning is suppressed.
    @Suppress("UNCHECKED_CAST")
    return result as Observable<Result2<Unit, RemoveAccountsError>>
  }
}
