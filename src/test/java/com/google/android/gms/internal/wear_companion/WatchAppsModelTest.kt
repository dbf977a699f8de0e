/*
 * Encodes two watch app records by hand and puts each on its own linked watch under /watch_apps/.
 * The first watch's device usage model must name the valid app and return null for the one marked
 * invalid.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.settings.notifications.AppType
import com.google.android.libraries.wear.companion.settings.notifications.NotificationPermissionStateType
import com.google.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A device usage model names a watch's apps from the items the watch lists under /watch_apps/. */
@RunWith(RobolectricTestRunner::class)
class WatchAppsModelTest {

  /**
   * Writes fields 1, 2, 4 and 5 of the record directly as protobuf wire data; field 3 is left out.
   */
  private fun watchApp(packageName: String, name: String, valid: Boolean): ByteArray {
    val bytes = ByteArrayOutputStream()
    val out = CodedOutputStream.newInstance(bytes)
    out.writeString(1, packageName)
    out.writeString(2, name)
    // The permission state is sent as the enum's ordinal, so the expected MUTABLE_GRANTED below
    // depends on both enums holding that constant at the same position.
    out.writeInt32(4, PermissionDefaultState.MUTABLE_GRANTED.ordinal)
    out.writeBool(5, valid)
    out.flush()
    return bytes.toByteArray()
  }

  @Test
  fun watchAppsAreNamedAndInvalidOnesSkipped() {
    CompanionSdk.getApiProvider()
    LinkWatches.connect("appsWatch", "apps", "/watch_apps/com.example.timer", watchApp("com.example.timer", "Timer", true))
    LinkWatches.connect("appsWatch2", "apps", "/watch_apps/com.example.broken", watchApp("com.example.broken", "Broken", false))
    // Disconnecting in finally keeps both links from leaking into later tests when an assertion
    // fails.
    try {
      val model = DeviceUsageMetricsModelImpl("appsWatch", Dispatchers.Main).watchAppsModel

      val app = model.getAppInfo("com.example.timer")!!
      assertEquals("Timer", app.name)
      assertEquals(AppType.WATCH, app.type)
      assertEquals(NotificationPermissionStateType.MUTABLE_GRANTED, app.permissionType)
      assertNull(model.getAppInfo("com.example.broken"))
    } finally {
      LinkWatches.disconnect("appsWatch", "apps")
      LinkWatches.disconnect("appsWatch2", "apps")
    }
  }
}
