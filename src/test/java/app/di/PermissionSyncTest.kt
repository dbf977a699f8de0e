/*
 * Checks how a watch's "/cdm/permission_sync" message picks an association on the shadow
 * CompanionDeviceManager. Setup pairs "watch1" and sends the paired broadcast so that the watch
 * API knows it by peer id. A test then adds associations, sends the message from that watch, and
 * waits until an input stream is attached to the expected association id. Which association the
 * request uses is read from which id has an attached stream.
 */
package app.di

import android.companion.AssociationInfo
import android.companion.CompanionDeviceManager
import android.content.Intent
import android.net.MacAddress
import com.google.android.gms.internal.wear_companion.CompanionSdk
import com.google.android.gms.wearable.LinkWatches
import com.google.android.libraries.wear.companion.watch.impl.PairedWatchesBroadcastReceiver
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A watch's permission sync request (/cdm/permission_sync) starts a CDM permission sync with the watch's association. */
@RunWith(RobolectricTestRunner::class)
class PermissionSyncTest {
  private val app = RuntimeEnvironment.getApplication()
  /**
   * The shadow of the system's CompanionDeviceManager, through which tests add associations and
   * inspect attached streams.
   */
  private val cdm = shadowOf(app.getSystemService(CompanionDeviceManager::class.java))

  @Before
  fun pairWatch() {
    LinkWatches.pair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
    // setClass makes the broadcast explicit, so it reaches PairedWatchesBroadcastReceiver
    // directly.
    app.sendBroadcast(Intent(PairedWatchesBroadcastReceiver.ACTION_WATCH_PAIRED).setClass(app, PairedWatchesBroadcastReceiver::class.java))
    // Tests only start once the watch API resolves "watch1" by peer id; until then a message from
    // it could not be matched to a watch.
    idleUntil { CompanionSdk.getApiProvider().getWatchApi().getWatchByPeerId("watch1") != null }
  }

  @After
  fun unpairWatch() {
    LinkWatches.unpair("watch1", "Watch", "AA:BB:CC:DD:EE:FF")
  }

  @Test
  fun aWatchsRequestAttachesTheCdmTransportOfItsAssociation() {
    // The association's address is in lower case while the watch was paired in upper case, and it
    // still matches.
    cdm.addAssociation("aa:bb:cc:dd:ee:ff") // association id 1
    // The request carries an empty payload: the sending node alone identifies the watch.
    LinkWatches.send("watch1", "/cdm/permission_sync", ByteArray(0))
    idleUntil { cdm.getAttachedInputStream(1) != null }
    assertNotNull(cdm.getAttachedInputStream(1))
  }

  /**
   * Builds an association with the given id, user 0 and this package, for the given MAC address.
   */
  private fun association(id: Int, address: String) =
    AssociationInfo.Builder(id, 0, app.packageName).setDeviceMacAddress(MacAddress.fromString(address)).setDisplayName("Watch").build()

  /** Of the watch's associations, the one with the highest id syncs; another watch's association is not used. */
  @Test
  fun theWatchsLatestAssociationSyncs() {
    cdm.addAssociation(association(3, "AA:BB:CC:DD:EE:FF"))
    // Ids 3 and 7 share the watch's address; 9 is the highest id overall but belongs to another
    // address.
    cdm.addAssociation(association(7, "AA:BB:CC:DD:EE:FF"))
    cdm.addAssociation(association(9, "AA:BB:CC:DD:EE:01"))
    LinkWatches.send("watch1", "/cdm/permission_sync", ByteArray(0))
    idleUntil { cdm.getAttachedInputStream(7) != null }
    // 7 is picked as the highest id among the watch's own associations, and neither of the others
    // gets a stream.
    assertNotNull(cdm.getAttachedInputStream(7))
    assertNull(cdm.getAttachedInputStream(3))
    assertNull(cdm.getAttachedInputStream(9))
  }
}
