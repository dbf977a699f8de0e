/*
 * Checks the inputs SmsSenderImpl.sendSms turns away before any message is sent: a missing
 * SEND_SMS permission, an empty body, and a URI that is null or not of the smsto scheme.
 * Robolectric's application shadow grants the permission partway through the test.
 */
package com.google.android.gms.internal.wear_companion

import android.Manifest
import android.app.Application
import android.net.Uri
import android.telephony.SmsManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The watch's SMS remote action: what is refused before anything is sent. */
@RunWith(RobolectricTestRunner::class)
class SmsSenderImplTest {
  private val context: Application = RuntimeEnvironment.getApplication()
  private val smsManager: SmsManager = context.getSystemService(SmsManager::class.java)!!
  private val sender = SmsSenderImpl(context, smsManager)

  @Test
  fun refusesWithoutPermissionBodyOrSmstoAddress() = runBlocking {
    // Valid URI and body, but without the permission the result is ERROR_NO_PERMISSION.
    assertEquals(SmsResult.ERROR_NO_PERMISSION, sender.sendSms(Uri.parse("smsto:123"), "hi"))

    shadowOf(context).grantPermissions(Manifest.permission.SEND_SMS)
    // With the permission granted, an empty body gives ERROR_NO_BODY.
    assertEquals(SmsResult.ERROR_NO_BODY, sender.sendSms(Uri.parse("smsto:123"), ""))
    // A tel URI gives ERROR_INVALID_URI_FORMAT, as does a null URI below.
    assertEquals(SmsResult.ERROR_INVALID_URI_FORMAT, sender.sendSms(Uri.parse("tel:123"), "hi"))
    assertEquals(SmsResult.ERROR_INVALID_URI_FORMAT, sender.sendSms(null, "hi"))
  }
}
