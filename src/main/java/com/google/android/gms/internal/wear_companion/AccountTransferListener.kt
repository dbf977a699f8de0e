/*
 * Receives the callbacks of a direct account transfer and turns each outcome into one
 * TransferSuccessResult or TransferErrorResult, which it passes to
 * agent.resultValueStreamSourceImpl.zzc. onCompleted and onError report outcomes, while onShowUi
 * only sends the PendingIntent it is given. Each callback logs under the tag from zzaxq.zza(), in
 * pieces of 4064 minus the tag's length, e.g. a 10-character tag gives pieces of 4054 characters.
 */
package com.google.android.gms.internal.wear_companion

import android.app.ActivityOptions
import android.app.PendingIntent
import android.os.Build
import android.util.Log
import api.TransferErrorResult
import api.TransferSuccessResult
import com.google.android.gms.smartdevice.d2d.AccountTransferResult
import com.google.android.gms.smartdevice.d2d.DirectTransferListener

/** Default implementation for a [DirectTransferListener]. */
internal class AccountTransferListener(private val agent: zzaxp) :
  DirectTransferListener {
  override fun onCompleted(results: List<AccountTransferResult>) {
    // Long messages are split into chunks that fit into a single logcat entry.
    zzaxq.zza().let { tag ->
      if (Log.isLoggable(tag, Log.INFO)) {
        "DirectTransfer- onCompleted"
          .chunked(4064 - tag.length)
          .forEach { line -> Log.i(tag, line) }
      }
    }
    // An empty list is reported as error code 10800 with the message below, and the method returns
    // before the success scan.
    if (results.isEmpty()) {
      agent.resultValueStreamSourceImpl.zzc(
        TransferErrorResult(10800, "Bootstrap skipped by user.")
      )
      return
    }
    for (transferResult in results) {
      // The first entry whose result equals 1 is enough: the whole list goes to agent.zzo and the
      // method returns, so only one result is reported.
      if (transferResult.result == 1) {
        agent.resultValueStreamSourceImpl.zzc(TransferSuccessResult(agent.zzo(results)))
        return
      }
    }
    zzaxq.zza().let { tag ->
      if (Log.isLoggable(tag, Log.WARN)) {
        "Did not receive any successful results from account transfer"
          .chunked(4064 - tag.length)
          .forEach { line -> Log.w(tag, line) }
      }
    }
    // Reached only when no entry has result 1; the first entry's code becomes the error, with no
    // message, e.g. results [5, 7] give TransferErrorResult(5, null).
    agent.resultValueStreamSourceImpl.zzc(TransferErrorResult(results[0].result, null))
  }

  override fun onError(errorCode: Int, errorMessage: String) {
    zzaxq.zza().let { tag ->
      if (Log.isLoggable(tag, Log.ERROR)) {
        "DirectTransfer- onError: $errorCode, $errorMessage"
          .chunked(4064 - tag.length)
          .forEach { line -> Log.e(tag, line) }
      }
    }
    agent.resultValueStreamSourceImpl.zzc(TransferErrorResult(errorCode, errorMessage))
  }

  override fun onShowUi(intent: PendingIntent) {
    zzaxq.zza().let { tag ->
      if (Log.isLoggable(tag, Log.INFO)) {
        "DirectTransfer- onShowUi"
          .chunked(4064 - tag.length)
          .forEach { line -> Log.i(tag, line) }
      }
    }
    try {
      // From API level 34 the send carries options that allow a background activity start; older
      // levels send without options.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        // Overrides background activity launch restrictions
        val options =
          ActivityOptions.makeBasic()
            .setPendingIntentBackgroundActivityStartMode(
              ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
            )
        intent.send(options.toBundle())
      } else {
        intent.send()
      }
    } catch (e: PendingIntent.CanceledException) {
      // A cancelled intent is only logged with its exception; nothing is passed to zzc here.
      zzaxq.zza().let { tag ->
        if (Log.isLoggable(tag, Log.ERROR)) {
          "could not send show UI intent"
            .chunked(4064 - tag.length)
            .forEach { line -> Log.e(tag, line, e) }
        }
      }
    }
  }
}
