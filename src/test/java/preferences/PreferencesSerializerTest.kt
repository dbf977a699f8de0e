/*
 * Round-trips a Preferences message holding a pending device setup through PreferencesSerializer's
 * writeTo and readFrom. It then checks that clearing that field removes it, including after the
 * cleared message is read back.
 */
package preferences

import com.torsazo.companion.aw.common.datastore.Device
import com.torsazo.companion.aw.common.datastore.DevicePendingSetup
import com.torsazo.companion.aw.common.datastore.Preferences
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class PreferencesSerializerTest {
  @Test
  fun storedPendingDeviceReadsBackAndClearingDropsIt() = runBlocking {
    val device = Device.newBuilder().setMacAddress("AA:BB:CC:DD:EE:FF").setModelId("0x1234").build()
    val pending =
        DevicePendingSetup.newBuilder()
            .setDetectionTimeEpochMillis(1_765_000_000_000L)
            .setDevice(device)
            .setNumSetupAttempts(2)
            .setBondResultFromCaltaVo(12)
            .build()
    val stored = Preferences.newBuilder().setDevicePendingSetup(pending).build()

    val out = ByteArrayOutputStream()
    PreferencesSerializer.writeTo(stored, out)
    val read = PreferencesSerializer.readFrom(ByteArrayInputStream(out.toByteArray()))

    // Message equality compares every field, so a field lost on the way fails here before the spot
    // checks below.
    assertEquals(stored, read)
    assertEquals("AA:BB:CC:DD:EE:FF", read.devicePendingSetup.device.macAddress)
    assertEquals(12, read.devicePendingSetup.bondResultFromCaltaVo)
    val cleared = Preferences.newBuilder(read).clearDevicePendingSetup().build()
    assertFalse(cleared.hasDevicePendingSetup())
    // Here readFrom is given the message's plain toByteArray output rather than writeTo's, and
    // still parses it.
    assertFalse(PreferencesSerializer.readFrom(ByteArrayInputStream(cleared.toByteArray())).hasDevicePendingSetup())
  }
}
