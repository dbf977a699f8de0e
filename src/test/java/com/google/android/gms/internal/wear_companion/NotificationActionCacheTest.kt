/*
 * Checks that the cache stores action intents and content intents under separate ids, each tagged
 * with its notification key, and drops entries by key. Lookups go by id per kind, and getIntentId
 * maps a stored PendingIntent back to its id.
 */
package com.google.android.gms.internal.wear_companion

import android.app.PendingIntent
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The watch's taps find a bridged notification's intents by id until that notification goes. */
@RunWith(RobolectricTestRunner::class)
class NotificationActionCacheTest {
  private val context = RuntimeEnvironment.getApplication()

  /**
   * Each request code gives a distinct broadcast PendingIntent, so the intents for codes 1 to 3
   * are never equal.
   */
  private fun intent(code: Int) =
    PendingIntent.getBroadcast(context, code, Intent("tap$code"), PendingIntent.FLAG_IMMUTABLE)

  @Test
  fun removingANotificationDropsOnlyItsIntents() {
    val cache = NotificationActionCache()
    val reply = intent(1)
    cache.putActionData("a1", CachedAction(reply, "key1", emptyList<Any>()))
    cache.putContentIntentData("c1", CachedContentIntent(intent(2), "key1"))
    cache.putContentIntentData("c2", CachedContentIntent(intent(3), "key2"))

    assertEquals(reply, cache.getActionData("a1")?.intent)
    // An action id is not found among the content intents.
    assertNull(cache.getContentIntentData("a1"))
    assertEquals("a1", cache.getIntentId(reply))

    // Removes a1 and c1, which share key1, and keeps c2 under key2.
    cache.removeByNotificationKey("key1")

    assertFalse(cache.hasIntent("a1"))
    assertFalse(cache.hasIntent("c1"))
    assertEquals("key2", cache.getContentIntentData("c2")?.notificationKey)
  }
}
