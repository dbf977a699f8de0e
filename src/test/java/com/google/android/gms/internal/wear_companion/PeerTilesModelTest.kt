/*
 * Builds a PeerTilesModel on a DataTilesRepository that reads two hand-written data items. A
 * providers message under /tiles/data lists a single-instance Weather provider, a multi-instance
 * Timer provider and a tile limit. A TileConfigProto under /tiles/data/<peer> holds tile 5 for
 * Weather. Tests read activeTiles, availableTileTypes and canAddTileStatus after edits, then the
 * config item the model wrote back. The migration test deletes a watch's item and checks that
 * TilesMigrationHandler.runMigration puts the same bytes back.
 */
package com.google.android.gms.internal.wear_companion

import android.net.Uri
import app.style.MemoryOptimizationConfiguration
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.google.android.libraries.wear.companion.tiles.model.TilesModel
import com.google.android.libraries.wear.companion.watch.WatchApi
import com.google.common.util.concurrent.MoreExecutors
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import screen.ScreenDimensions
import screen.ScreenInfo

/**
 * A watch's tiles come from its tile providers and tile configs data items; the phone adds, moves
 * and removes tiles by writing the whole list back for the watch, and writes it again after the
 * watch's node migration.
 */
@RunWith(RobolectricTestRunner::class)
class PeerTilesModelTest {
  private val context = RuntimeEnvironment.getApplication()
  private val dataClient = Wearable.getDataClient(context)
  // The phone's own node stands for the watch: the stand-in link holds no watch-side items here.
  private val peerId = "local"

  /**
   * The coded stream buffers its writes, so flush must run before the bytes are taken out.
   */
  private fun bytes(write: CodedOutputStream.() -> Unit): ByteString {
    val out = ByteString.newOutput()
    CodedOutputStream.newInstance(out).apply(write).flush()
    return out.toByteString()
  }

  private fun component(className: String) =
    ComponentNameProto.newBuilder().setPackageName("com.watch.app").setClassName(className)

  /**
   * Field 1 holds the component's bytes, 2 the class name used as the tile type's name, 3 the text
   * "Watch app", and 4 multiInstance.
   */
  private fun provider(className: String, multiInstance: Boolean) = bytes {
    writeBytes(1, component(className).build().toByteString())
    writeString(2, className)
    writeString(3, "Watch app")
    writeBool(4, multiInstance)
  }

  private fun model(maxNumTiles: Int): PeerTilesModel {
    val providers = bytes {
      writeBytes(1, provider("Weather", false))
      writeBytes(1, provider("Timer", true))
      // Field 1 repeats once per provider; field 2 is read back as maxNumTiles.
      writeInt32(2, maxNumTiles)
    }
    val configs = TileConfigProto.newBuilder().setVersion(1)
      .addTileConfigs(TileConfigEntryProto.newBuilder().setTileId(5).setProvider(component("Weather")))
    // Reading .result right away relies on the put having completed; an unfinished Task throws
    // IllegalStateException.
    dataClient.putDataItem(PutDataRequest.create("/tiles/data").setData(providers.toByteArray())).result
    dataClient.putDataItem(PutDataRequest.create("/tiles/data/$peerId").setData(configs.build().toByteArray())).result
    val reader = DefaultDataClientReader(dataClient, Dispatchers.Unconfined)
    val repository = DataTilesRepository(
      reader, DataClientWriter2(dataClient), DefaultDataListenerRegistry(zzaph(), reader), Clock(), context)
    return PeerTilesModel(
      peerId, repository, IoDispatcherHolder(Dispatchers.Unconfined), MoreExecutors.newDirectExecutorService(),
      context.resources, StateStore(ScreenInfo(true, ScreenDimensions())).toSingle() as reactive.Observable<ScreenInfo>,
      MainDispatcherHolder(Dispatchers.Unconfined), MemoryOptimizationConfiguration())
  }

  /**
   * Renders each active tile as "id:type" for compact list comparisons.
   */
  private fun PeerTilesModel.active() = activeTiles.currentValue!!.map { "${it.id}:${it.type.name}" }

  @Test
  fun tilesAreListedAddedMovedAndRemoved() {
    val model = model(maxNumTiles = 3)
    model.activeTiles.subscribe { }

    assertEquals(listOf("5:Weather"), model.active())
    // A single-instance tile that is active is no longer offered.
    assertEquals(listOf("Timer"), model.availableTileTypes.currentValue!!.map { it.name })
    assertEquals(3, model.maxNumTiles.currentValue)

    model.addTile(model.availableTileTypes.currentValue!!.single())
    // The new Timer tile gets id 1073741824, which is 0x40000000 (2^30), the id later found in the
    // written config.
    assertEquals(listOf("5:Weather", "1073741824:Timer"), model.active())
    // Moving index 1 to position 0 swaps the two tiles.
    model.moveTileToPosition(model.activeTiles.currentValue!![1], 0)
    assertEquals(listOf("1073741824:Timer", "5:Weather"), model.active())
    // Index 1 is now Weather, so only Timer is left.
    model.removeTile(model.activeTiles.currentValue!![1])
    assertEquals(listOf("1073741824:Timer"), model.active())

    // What the watch reads: the phone's list under the watch's path.
    val items = dataClient.getDataItems(Uri.parse("wear://local/tiles/data/$peerId"), DataClient.FILTER_LITERAL).result
    val written = TileConfigProto.parseFrom(items.get(0).data)
    assertEquals(listOf(0x40000000), written.tileConfigsList.map { it.tileId })
    assertEquals("Timer", written.tileConfigsList[0].provider.className)
  }

  @Test
  fun noTileIsAddedAtTheWatchsLimit() {
    // With a limit of 1 and Weather active, the status is AT_MAX_ACTIVE_TILES and addTile leaves
    // the list as it was.
    val model = model(maxNumTiles = 1)
    model.activeTiles.subscribe { }

    assertEquals(TilesModel.CanAddTileStatus.AT_MAX_ACTIVE_TILES, model.canAddTileStatus.currentValue)
    model.addTile(model.availableTileTypes.currentValue!!.single())
    assertEquals(listOf("5:Weather"), model.active())
  }

  @Test
  fun aMigratedWatchsTileConfigsAreWrittenBack() {
    val payload = TileConfigProto.newBuilder().setVersion(7).build().toByteArray()
    val archived = dataClient.putDataItem(PutDataRequest.create("/tiles/data/watch2").setData(payload)).result
    // With the stored item deleted, whatever the query finds afterwards was written by
    // runMigration.
    dataClient.deleteDataItems(archived.uri, DataClient.FILTER_LITERAL).result
    // A watch API that knows no watch: only the restore runs, the refresh finds no tiles model.
    val watchApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WatchApi::class.java)) { _, _, _ -> null } as WatchApi
    val handler = TilesMigrationHandler(DataClientWriter2(dataClient), IoDispatcherHolder(Dispatchers.Unconfined), watchApi)

    // isSupported is false for this watch and path, yet runMigration still restores the item.
    assertFalse(handler.isSupported("watch2", "/tiles/data"))
    runBlocking { handler.runMigration("watch2", listOf(archived)) }
    // The * host matches any node, so the restored item is found whichever node wrote it.
    val items = dataClient.getDataItems(Uri.parse("wear://*/tiles/data/watch2"), DataClient.FILTER_LITERAL).result
    assertArrayEquals(payload, items.get(0).data)
  }
}
