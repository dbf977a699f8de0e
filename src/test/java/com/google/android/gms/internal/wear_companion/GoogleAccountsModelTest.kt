/*
 * Checks GoogleAccountsModel against watches connected through LinkWatches, each publishing an
 * item under the account-list path and advertising one capability. firstAccounts builds and
 * registers a model for a node, subscribes to its accounts stream and runs the main looper until
 * the first value arrives or five seconds pass. Each test disconnects its watch in finally,
 * whatever the outcome.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Looper
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.accounts.GetAccountsError
import com.google.android.libraries.wear.companion.accounts.RemoveAccountsError
import model.GoogleAccount
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import result.Result2

/** A watch's Google accounts model lists the accounts the watch publishes, if it offers the account APIs. */
@RunWith(RobolectricTestRunner::class)
class GoogleAccountsModelTest {

  /**
   * For each pair, writes the byte 0x0a, the entry's size in one byte and then the entry's bytes,
   * one after another. With no pairs the result is empty.
   */
  private fun accountsItem(vararg accounts: Pair<String, String>): ByteArray {
    val out = java.io.ByteArrayOutputStream()
    for ((email, type) in accounts) {
      val entry = AccountEntry.newBuilder().setAccountEmail(email).setType(type).build().toByteArray()
      out.write(0x0a)
      out.write(entry.size)
      out.write(entry)
    }
    return out.toByteArray()
  }

  private fun firstAccounts(nodeId: String): Result2<List<GoogleAccount>, GetAccountsError>? {
    // Called before the model is built; its return value is not used.
    CompanionSdk.getApiProvider()
    val model = GoogleAccountsModel(nodeId)
    model.register()
    val values = mutableListOf<Result2<List<GoogleAccount>, GetAccountsError>>()
    val subscription = model.getGoogleAccounts().subscribe { values.add(it) }
    val deadline = System.currentTimeMillis() + 5000
    while (values.isEmpty() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
    // The subscription is disposed after the wait, so values emitted later are not collected.
    subscription.dispose()
    // Null when nothing arrived within five seconds; the callers' !! then fails the test.
    return values.firstOrNull()
  }

  @Test
  fun theWatchsAccountsAreListed() {
    val item = accountsItem("ann@example.com" to "com.google", "bob@example.com" to "com.google")
    LinkWatches.connect("watch1", CapabilityNames.GET_ACCOUNTS.capability, CapabilityNames.ACCOUNT_LIST.path, item)
    try {
      val result = firstAccounts("watch1")!!
      assertEquals(
        listOf(GoogleAccount("ann@example.com", "com.google"), GoogleAccount("bob@example.com", "com.google")),
        result.getOrNull(),
      )
    } finally {
      LinkWatches.disconnect("watch1", CapabilityNames.GET_ACCOUNTS.capability)
    }
  }

  @Test
  fun aWatchWithoutTheAccountApisIsNotSupported() {
    // The item is the same kind as in the first test, but the capability differs, so the
    // capability alone leads to WATCH_NOT_SUPPORTED.
    LinkWatches.connect("watch2", "other_capability", CapabilityNames.ACCOUNT_LIST.path, accountsItem("ann@example.com" to "com.google"))
    try {
      assertEquals(GetAccountsError.WATCH_NOT_SUPPORTED, firstAccounts("watch2")!!.failureValue())
    } finally {
      LinkWatches.disconnect("watch2", "other_capability")
    }
  }

  @Test
  fun removingAccountsFromAWatchThatDoesNotAnswerFailsAsUnknown() {
    // An empty item stands for a watch that publishes no accounts.
    LinkWatches.connect("watch3", CapabilityNames.GET_ACCOUNTS.capability, CapabilityNames.ACCOUNT_LIST.path, accountsItem())
    try {
      CompanionSdk.getApiProvider()
      val model = GoogleAccountsModel("watch3")
      model.register()
      val removal = model.removeAccounts(listOf(GoogleAccount("ann@example.com", "com.google")))
      val deadline = System.currentTimeMillis() + 5000
      // Polls until the removal holds a value, for at most five seconds.
      while (removal.getCurrentValue() == null && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
      }
      // The watch never answers the removal, and the result is a failure whose status is UNKNOWN.
      assertEquals(RemoveAccountsError.Status.UNKNOWN, removal.getCurrentValue()!!.failureValue()!!.status)
    } finally {
      LinkWatches.disconnect("watch3", CapabilityNames.GET_ACCOUNTS.capability)
    }
  }
}
