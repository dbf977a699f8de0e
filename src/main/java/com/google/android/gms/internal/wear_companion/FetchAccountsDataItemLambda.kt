/*
 * Maps an optional data-item snapshot to an accounts Outcome, using the fetch log tags throughout.
 * A null snapshot becomes a GetAccountsError.UNKNOWN failure after an error log. A present
 * snapshot is logged and then parsed by parseAccountsResponse.
 */
package com.google.android.gms.internal.wear_companion

import accounts.AccountHolder
import android.util.Log
import com.google.android.libraries.wear.companion.accounts.GetAccountsError
import result.Result2

internal suspend fun fetchAccountsDataItemLambda(
    dataItem: DataItemSnapshot?,
    controller: GetAccountsControllerImpl,
): Outcome<List<AccountHolder>> =
    if (dataItem == null) {
        // A missing item is reported as a failure, not as an empty account list.
        val tags = AccountsLogTags.fetchLogTag()
        if (Log.isLoggable(tags[0], Log.ERROR)) {
            // Long messages are split so each log line stays within the logger's length limit.
            for (chunk in "Accounts data item not found"
                .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                Log.e(tags[0], tags[1] + " " + chunk)
            }
        }
        Outcome.failure(GetAccountsError.UNKNOWN)
    } else {
        val tags = AccountsLogTags.fetchLogTag()
        if (Log.isLoggable(tags[0], Log.INFO)) {
            // This logs the snapshot's full string form, split into chunks when it is long.
            for (chunk in "dataItem: $dataItem"
                .chunked(4064 - tags[1].length - 1 - tags[0].length)) {
                Log.i(tags[0], tags[1] + " " + chunk)
            }
        }
        controller.parseAccountsResponse(dataItem, AccountsLogTags.fetchLogTag())
    }
