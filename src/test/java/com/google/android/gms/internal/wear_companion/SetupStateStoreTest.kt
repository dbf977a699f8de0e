/*
 * Checks that SetupStateImpl, backed by the proto DataStore from SetupStateDataStoreProvider,
 * removes one watch's entry from the stored address-to-setup-state map and leaves the others. The
 * map is seeded with two addresses, getValue is called for one, and the result is read both from
 * the store's data flow and by parsing the file on disk with ProtoDataStoreSerializer.
 */
package com.google.android.gms.internal.wear_companion

import android.bluetooth.BluetoothAdapter
import androidx.datastore.dataStoreFile
import com.google.protobuf.ExtensionRegistryLite
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The setup state of one session and the stored setup states of the watches. */
@RunWith(RobolectricTestRunner::class)
class SetupStateStoreTest {
  @Test
  fun cleanupRemovesOnlyThatWatchAndTheFileReadsBack() = runBlocking {
    val context = RuntimeEnvironment.getApplication()
    // The store the provider returns is the same one the state object below reads and writes.
    val store = SetupStateDataStoreProvider(Provider { context }, Provider { null }).get()
    store.updateData {
      it.toBuilder()
        .apply {
          // Two watches, so the check shows that only the one asked for is removed.
          macAddressToSetupStatesMap["AA:BB:CC:DD:EE:01"] = "READY"
          macAddressToSetupStatesMap["AA:BB:CC:DD:EE:02"] = "COMPLETE"
        }
        .build()
    }
    val setupState =
      SetupStateImpl(
        PendingSetupWatchStore(CompanionPreferences(context)),
        BluetoothAdapter.getDefaultAdapter(),
        store,
        SessionComponent(),
        Dispatchers.Unconfined,
      )
    // A fresh state reports this fixed device name.
    assertEquals("OOBE|NEW|STD|TETH|null", setupState.deviceName)

    // The call for 01 drops that address from the stored map.
    setupState.getValue("AA:BB:CC:DD:EE:01")

    val expected = mapOf("AA:BB:CC:DD:EE:02" to "COMPLETE")
    assertEquals(expected, store.data.first().macAddressToSetupStatesMap)
    // Parsing the file separately shows the removal was written to disk, not only kept in the
    // in-memory flow.
    val serializer =
      ProtoDataStoreSerializer(DataStoreState.getDefaultInstance(), ExtensionRegistryLite.getEmptyRegistry())
    val onDisk = context.dataStoreFile("setupstate.pb").inputStream().use { serializer.readFrom(it) }
    assertEquals(expected, onDisk.macAddressToSetupStatesMap)
  }
}
