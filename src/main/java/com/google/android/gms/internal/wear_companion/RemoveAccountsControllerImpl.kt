package com.google.android.gms.internal.wear_companion

import accounts.AccountEntry
import android.util.Log
import api.RemoveAccountsController
import reactive.Observable
import com.google.android.libraries.wear.companion.accounts.RemoveAccountsError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import result.Result2

/**
 * Sends a remove-accounts request to one node and reports the result through the returned
 * Observable. The work runs in a coroutine, so this method returns before any result exists.
 */
internal class RemoveAccountsControllerImpl(
  private val mainCoroutineDispatcher: MainDispatcherHolder,
  val capabilityManager: zzaou,
  val messageClientSender: MessageSender,
) : RemoveAccountsController {
  override fun removeAccounts(
    nodeId: String,
    accounts: List<AccountEntry>
  ): Observable<Outcome<Unit, RemoveAccountsError>> {
    // Long messages are split into chunks that fit into a single logcat entry.
    zzaxe.zza().let { tag ->
      if (Log.isLoggable(tag, Log.INFO)) {
        "removing Accounts, nodeId: $nodeId, accounts: $accounts"
          .chunked(4064 - tag.length)
          .forEach { line -> Log.i(tag, line) }
      }
    }

    // The caller's Observable comes from completionSource. Each return path in the coroutine below
    // sets one outcome on it.
    val completionSource = StateStore<Outcome<Unit, RemoveAccountsError>>(null)
    val result = completionSource.toSingle()
    // A fresh scope is created on every call. Nothing here cancels it, so the request keeps
    // running even if the caller stops observing.
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      val supportedNodes = capabilityManager.zza(zzp.zzd.zzb())

      zzaxe.zza().let { tag ->
        if (Log.isLoggable(tag, Log.INFO)) {
          "supportedNodes: $supportedNodes, nodeId: $nodeId"
            .chunked(4064 - tag.length)
            .forEach { line -> Log.i(tag, line) }
        }
      }
      // The capability check runs before anything is sent, so an unsupported node never receives
      // the request.
      if (!supportedNodes.contains(nodeId)) {
        // if nodeId isn't in supported node list, we should return error
        zzaxe.zza().let { tag ->
          if (Log.isLoggable(tag, Log.INFO)) {
            "supported: false"
              .chunked(4064 - tag.length)
              .forEach { line -> Log.i(tag, line) }
          }
        }

        completionSource.setValue(
          Outcome.failure(
            RemoveAccountsErrorImpl(
              RemoveAccountsError.Status.WATCH_NOT_SUPPORTED
            )
          )
        )
        return@launch
      }

      zzaxe.zza().let { tag ->
        if (Log.isLoggable(tag, Log.INFO)) {
          "start deleting"
            .chunked(4064 - tag.length)
            .forEach { line -> Log.i(tag, line) }
        }
      }
      // Each requested account becomes one entry holding its email and type, in input order. An
      // empty accounts list still sends a request with no entries.
      val account2List = zzv.zza()
      for (account in accounts) {
        val delete = zzs.zza()
        delete.zza(account.email)
        delete.zzb(account.type)
        account2List.zza(delete.build())
      }
      val responseBytes: ByteArray? =
        messageClientSender.sendMessageSuspend(
          nodeId,
          zzp.zzb.zzb(),
          account2List.build().toByteArray()
        )

      zzaxe.zza().let { tag ->
        if (Log.isLoggable(tag, Log.INFO)) {
          "responseBytes?.size: ${responseBytes?.size}"
            .chunked(4064 - tag.length)
            .forEach { line -> Log.i(tag, line) }
        }
      }
      // A null reply has no status to read, so it is reported as UNKNOWN.
      if (responseBytes == null) {
        completionSource.setValue(
          Outcome.failure(
            RemoveAccountsErrorImpl(
              RemoveAccountsError.Status.UNKNOWN
            )
          )
        )
        return@launch
      }

      // A reply that cannot be parsed ends as ERROR_PARSING_DATA instead of throwing out of the
      // coroutine.
      val response: zzy
      try {
        response = zzy.zzb(responseBytes)
      } catch (e: com.google.protobuf.InvalidProtocolBufferException) {
        zzaxe.zza().let { tag ->
          if (Log.isLoggable(tag, Log.WARN)) {
            "delete failed parsing response"
              .chunked(4064 - tag.length)
              .forEach { line -> Log.w(tag, line, e) }
          }
        }
        completionSource.setValue(
          Outcome.failure(
            RemoveAccountsErrorImpl(
              RemoveAccountsError.Status.ERROR_PARSING_DATA
            )
          )
        )
        return@launch
      }

      // Accounts in the reply are read before the status check but are attached only to a failure
      // outcome, as invalidAccounts.
      val responseAccounts = response.zzd().map { account ->
        zzaxe.zza().let { tag ->
          if (Log.isLoggable(tag, Log.INFO)) {
            "email: ${account.zzc()}, type: ${account.zzd()}"
              .chunked(4064 - tag.length)
              .forEach { line -> Log.i(tag, line) }
          }
        }
        AccountEntry(account.zzc(), account.zzd())
      }
      zzaxe.zza().let { tag ->
        if (Log.isLoggable(tag, Log.INFO)) {
          "response.statusCode: ${response.zzc()}"
            .chunked(4064 - tag.length)
            .forEach { line -> Log.i(tag, line) }
        }
      }

      if (response.zzc() == zzab.SUCCESS) {
        completionSource.setValue(Outcome(Unit))
      } else {
        // SUCCESS is handled above, so its branch cannot be reached. This when has no else, so it
        // must list every zzab value.
        val status = when (response.zzc()) {
          zzab.UNKNOWN -> RemoveAccountsError.Status.UNKNOWN
          zzab.SUCCESS -> throw IllegalArgumentException(
            "No need to map status code SUCCESS"
          )

          zzab.ERROR_INVALID_ARGUMENT -> RemoveAccountsError.Status.ERROR_INVALID_ARGUMENT
          zzab.ERROR_PARSING_DATA -> RemoveAccountsError.Status.ERROR_PARSING_DATA
        }
        zzaxe.zza().let { tag ->
          if (Log.isLoggable(tag, Log.ERROR)) {
            "response status: $status"
              .chunked(4064 - tag.length)
              .forEach { line -> Log.e(tag, line) }
          }
        }
        completionSource.setValue(Outcome.failure(RemoveAccountsErrorImpl(status, responseAccounts)))
      }
    }

    return result
  }
}
