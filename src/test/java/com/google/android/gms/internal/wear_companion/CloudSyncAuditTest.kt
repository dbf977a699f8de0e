/*
 * Checks that CloudSyncManagerImpl's opt-in and opt-out pass through WearAuditRecorder into a
 * local data item on the CLOUD_SYNC audit path. The item is read back and parsed with
 * EventDataParser, and the test also checks that reading the setting leaves the path empty.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CloudSyncAuditTest {
  @Test
  fun cloudSyncOptInAndOutAreRecordedOnTheSharedAuditPath() = runBlocking {
    val context = RuntimeEnvironment.getApplication()
    val dataClient = Wearable.getDataClient(context)
    val recorder = WearAuditRecorder(DataClientWriter2(dataClient), FlowContext.SETTINGS)
    val manager = CloudSyncManagerImpl(Wearable.getConnectionClient(context), recorder)
    val reader = DefaultDataClientReader(dataClient, Dispatchers.Unconfined)
    val path = "/audit_recording/data/event/common/CLOUD_SYNC"
    // Parses the local item at the path as zzcf, or returns null when no item is there.
    suspend fun recorded(): zzcf? =
      reader.getLocalDataItem(path).consumeDataItems { item -> item?.let { EventDataParser().fromBytes(it.data) as zzcf } }

    assertTrue(manager.optIn())
    assertEquals(UserControlledLoggingDataType.CLOUD_SYNC.number, recorded()!!.eventType)
    // Opting in records ADDED, and the later opt-out overwrites the same item with REMOVED.
    assertEquals(zzbv.ADDED.number, recorded()!!.record)
    assertTrue(manager.optOut())
    assertEquals(zzbv.REMOVED.number, recorded()!!.record)

    recorder.getSetting(UserControlledLoggingDataType.CLOUD_SYNC)
    // After getSetting no item remains at the path.
    assertNull(recorded())
  }
}
