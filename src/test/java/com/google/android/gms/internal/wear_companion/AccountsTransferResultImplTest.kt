/*
 * Checks how AccountsTransferResultImpl derives its supervised flag from the per-account results
 * it is given. One SupervisedAccountResult anywhere in the list is enough to set it, while a list
 * of plain results, or no list at all, leaves it false. The getters must also give back the
 * transferred list and the sync code's message.
 */
package com.google.android.gms.internal.wear_companion

import accounts.PlainAccountResult
import accounts.SupervisedAccountResult
import android.accounts.Account
import com.google.android.libraries.wear.companion.accounts.AccountSyncCode
import com.google.android.libraries.wear.companion.accounts.AccountsTransferResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An account transfer's result: a child's account among those moved marks it supervised. */
@RunWith(RobolectricTestRunner::class)
class AccountsTransferResultImplTest {
  private val plain = PlainAccountResult(Account("a@example.com", "com.google"))
  private val child = SupervisedAccountResult(Account("c@example.com", "com.google"), "p@example.com")

  @Test
  fun supervisedWhenAnyTransferredAccountIsAChilds() {
    val result =
      AccountsTransferResultImpl(
        AccountsTransferResult.Status.SUCCESS,
        AccountSyncCode.SUCCESS,
        AccountsTransferResult.Result.SUCCESS,
        listOf(plain, child),
      )

    assertTrue(result.isSupervisedAccount())
    assertEquals(listOf(plain, child), result.getAccountsTransferred())
    // The message equals that of the AccountSyncCode passed to the constructor.
    assertEquals(AccountSyncCode.SUCCESS.message, result.getMessage())
  }

  @Test
  fun notSupervisedWithPlainOrNoAccounts() {
    val ok = AccountsTransferResult.Status.SUCCESS
    val none = AccountsTransferResult.Result.SOURCE_NO_ACCOUNTS_FOUND
    assertFalse(AccountsTransferResultImpl(ok, 0, null, none, listOf(plain)).isSupervisedAccount())
    // This overload takes no account list at all, and the flag comes out false rather than as an
    // error.
    assertFalse(AccountsTransferResultImpl(ok, 0, null, none).isSupervisedAccount())
  }
}
