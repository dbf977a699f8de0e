/*
 * Associates an account with a node; failures return a CaltaVoError.
 */
package com.google.android.gms.internal.wear_companion

import android.accounts.Account

interface CaltaVoAccountService {
    suspend fun associate(nodeId: String, account: Account, appId: String?): Outcome<Unit, CaltaVoError>
}
