package com.google.android.gms.internal.wear_companion

import android.accounts.Account
import com.google.android.gms.smartdevice.d2d.AccountTransferResult

/**
 * The outcome of a transfer that moved only some accounts: the results so far, the accounts still
 * to be added on the watch, and whether the phone is a fully managed device.
 */
class PartialTransferResults(
  val transferResults: List<AccountTransferResult>,
  val gaiaAccounts: List<Account>,
  val fullyManagedDevice: Boolean,
)
