package com.google.android.gms.wearable

import android.os.Looper
import com.google.android.gms.internal.wear_companion.RemoteEventMessageListener
import com.google.android.gms.internal.wear_companion.zzub
import com.google.android.libraries.wear.companion.remoteevent.AccountDeepLinkRemoteEvent
import com.google.android.libraries.wear.companion.remoteevent.BatteryFullyChargedRemoteEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Remote events: at the SDK's start the phone tells the watch which events it takes, and the watch's events reach the SDK. */
@RunWith(RobolectricTestRunner::class)
class RemoteEventsTest {

  @Test
  fun thePhoneAdvertisesItsEventsAndTheWatchsEventsArePublished() {
    shadowOf(Looper.getMainLooper()).idle()

    val supported = zzub.DEFAULT.parserForType.parseFrom(LinkWatches.phoneItem("/remote_events/supported_events"))
    assertEquals(listOf(1, 2, 3, 4, 5), supported.events.map { it.eventType })
    assertEquals("/remote_events/notification/ota", supported.events[1].path)
    assertEquals(listOf("android.permission.POST_NOTIFICATIONS"), supported.events[1].permissions!!.permissions.map { it.permission })
    // The battery and charger events have no path of their own: the bare prefix, not "/remote_eventsnull".
    assertEquals("/remote_events", supported.events[3].path)

    // The listener that the SDK's start registered on the link.
    val listener = WearableLink.INSTANCE.messageListeners.map { it.listener }.filterIsInstance<RemoteEventMessageListener>().last()
    // Each message: field 1 the event type, field 2 the request id.
    LinkWatches.send("watch1", "/remote_events/deeplink/account", byteArrayOf(8, 1, 0x12, 2) + "r1".toByteArray())
    LinkWatches.send("watch1", "/remote_events/battery", byteArrayOf(8, 4, 0x12, 2) + "r2".toByteArray())
    assertEquals(AccountDeepLinkRemoteEvent, listener.zza().value!!.event)
    assertEquals("watch1" to "r2", listener.zzb().value!!.let { it.sourceNodeId to it.requestId })
    assertEquals(BatteryFullyChargedRemoteEvent, listener.zzb().value!!.event)

    // The photo picker deep link is advertised but not handled yet: nothing is published for it.
    LinkWatches.send("watch1", "/remote_events/deeplink/photo_picker", byteArrayOf(8, 3))
    assertEquals(BatteryFullyChargedRemoteEvent, listener.zzb().value!!.event)
    assertEquals(AccountDeepLinkRemoteEvent, listener.zza().value!!.event)
  }
}
