package com.google.android.gms.internal.wear_companion

import accounts.AccountHolder
import android.util.Log
import result.Result2

/**
 * Called for each flow result; logs it, then passes it unchanged to accountsFlowController.
 */
internal suspend fun startGetAccountsFlowCollector(result: Outcome<List<AccountHolder>>, controller: GetAccountsControllerImpl) {
    val tag = AccountsLogTags.flowLogTag()
    if (Log.isLoggable(tag, Log.INFO)) {
        // Long messages are split so each log line stays within the logger's length limit.
        for (chunk in "onEach called, result: $result".chunked(4064 - tag.length)) {
            Log.i(tag, chunk)
        }
    }
    controller.accountsFlowController.emit(result)
}
