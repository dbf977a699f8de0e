/*
 * Verifies that starting the profile handling service, with the helper's SIM and paired watch,
 * writes a carrier configuration data item for the watches. The test delivers a start command and
 * polls the data client for the item at a literal path. It then decodes the item's data map and
 * checks the subscription id and roaming flag.
 */
package com.google.android.libraries.wear.companion.esim.service

import android.net.Uri
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.Wearable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The profile handling service (as a carrier change starts it) writes the phone's carrier configuration for the watches. */
@RunWith(RobolectricTestRunner::class)
class EsimProfileHandlingServiceTest {
  private val app = RuntimeEnvironment.getApplication()

  @After
  fun unpair() = EsimWatchOnPhone.unpair()

  @Test
  fun theSimsCarrierIsWrittenForTheWatches() {
    EsimWatchOnPhone.pair(app)

    Robolectric.buildService(EsimProfileHandlingService::class.java).create().startCommand(0, 1)

    val dataClient = Wearable.getDataClient(app)
    // The "*" host with FILTER_LITERAL asks for the item at exactly this path from any node.
    val path = Uri.parse("wear://*/esim/data/carrier_config")
    EsimWatchOnPhone.idleUntil { dataClient.getDataItems(path, DataClient.FILTER_LITERAL).result.count > 0 }
    // The query is run again because the polled result was not kept. get(0) relies on the count
    // having become positive; if the wait timed out, it throws here instead.
    val config = DataMap.fromByteArray(dataClient.getDataItems(path, DataClient.FILTER_LITERAL).result.get(0).data)
    // Vodafone DE, the carrier of the SIM (26202), roams.
    assertEquals(25, config.getInt("subscription_id"))
    assertEquals(true, config.getBoolean("roaming_allowed"))
  }
}
