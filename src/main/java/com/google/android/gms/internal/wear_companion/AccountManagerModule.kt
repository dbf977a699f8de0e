/*
 * Supplies the system AccountManager for injection by casting its source's object to a Context and
 * fetching the account service from it.
 */
package com.google.android.gms.internal.wear_companion

import android.accounts.AccountManager
import android.content.Context

class AccountManagerModule(private val contextSource: javax.inject.Provider<*>) : dagger.internal.Factory<AccountManager> {
  override fun get(): AccountManager {
    val context = contextSource.get() as Context
    return checkNotNull(context.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager)
  }
}
