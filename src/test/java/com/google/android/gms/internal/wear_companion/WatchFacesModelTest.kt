/*
 * Seeds the local node's data items with three watch faces, one favorite with a preview asset, a
 * favorites order and an active face. It then builds WatchFacesModelImpl over real data and
 * message clients with unconfined dispatchers. One test checks the lists the model publishes; the
 * other deletes a face's item and checks that the face, the favorite naming it and the active face
 * all go.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.graphics.Bitmap
import app.style.MemoryOptimizationConfiguration
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.google.protobuf.StringValue
import java.io.ByteArrayOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import model.FavoriteWatchFace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import screen.ScreenDimensions
import screen.ScreenInfo

/** The watch faces model lists what the watch's data items hold, through the SDK's communicators. */
@RunWith(RobolectricTestRunner::class)
class WatchFacesModelTest {
  private val context = RuntimeEnvironment.getApplication()
  private val dataClient = Wearable.getDataClient(context)
  /**
   * The seeded items live on the local node, and the model is built for this same node id.
   */
  private val nodeId = Wearable.getNodeClient(context).localNode.result.id

  /**
   * Each face gets its own path under /watch_face/ with its package and class; the second test
   * deletes Alpha by this path.
   */
  private fun putWatchFace(name: String, promoPosition: Int) {
    val request = PutDataMapRequest.create("/watch_face/com.example.faces/com.example.faces.$name/")
    request.dataMap.putString(UpdatedWatchFaceDataItemPayload.KEY_DISPLAY_NAME, name)
    request.dataMap.putString(UpdatedWatchFaceDataItemPayload.KEY_PACKAGE_NAME, "com.example.faces")
    request.dataMap.putString(UpdatedWatchFaceDataItemPayload.KEY_CLASS_NAME, "com.example.faces.$name")
    request.dataMap.putInt(UpdatedWatchFaceDataItemPayload.KEY_PROMO_POSITION, promoPosition)
    dataClient.putDataItem(request.asPutDataRequest())
  }

  private fun putProto(path: String, bytes: ByteArray) {
    dataClient.putDataItem(PutDataRequest.create(path).setData(bytes))
  }

  /**
   * Beta is put before Alpha yet listed after it, so ties are sorted by name; Gamma's position 0
   * puts it first.
   */
  private fun seedTheWatch() {
    putWatchFace("Beta", -1)
    putWatchFace("Alpha", -1)
    putWatchFace("Gamma", 0)
    val preview = ByteArrayOutputStream()
    // A 4x4 PNG is attached under the asset key preview, the same key the favorite proto names, so
    // the model can load the favorite's picture.
    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, preview)
    dataClient.putDataItem(
      PutDataRequest.create("/watch_face_favorites/7/")
        .setData(
          WatchFaceFavoriteProto.newBuilder()
            .setFavorite(FavoriteIdProto.newBuilder().setFavoriteId(7).build())
            .setComponentName(StringValue.of("com.example.faces/com.example.faces.Alpha"))
            .setInstanceId(StringValue.of("instance-7"))
            .setAsset(AssetKeyProto.newBuilder().setAssetKey("preview").build())
            .build()
            .toByteArray(),
        )
        .putAsset("preview", Asset.createFromBytes(preview.toByteArray())),
    )
    // The order item lists favorite id 7, the only favorite seeded.
    putProto(
      "/watch_face_favorites_order",
      FavoriteIdsProto.newBuilder().setFavoriteIdsList(listOf(7)).build().toByteArray(),
    )
    // The active face is Alpha and refers to favorite 7, which ties it to the favorite seeded
    // above.
    putProto(
      "/current_watch_face",
      ActiveWatchFaceProto.newBuilder()
        .setWatchFace(WatchFaceComponentProto.newBuilder().setComponentName("com.example.faces/com.example.faces.Alpha").build())
        .setFavorites(FavoriteIdProto.newBuilder().setFavoriteId(7).build())
        .build()
        .toByteArray(),
    )
  }

  /**
   * Unconfined dispatchers run the communicators' work inline on the calling thread. The second
   * test passes in a dispatcher that it also adds as a data client listener; the first test uses a
   * fresh one.
   */
  private fun watchFacesModel(dispatcher: zzaph = zzaph()): WatchFacesModelImpl {
    val reader = DefaultDataClientReader(dataClient, Dispatchers.Unconfined)
    val registry = DefaultDataListenerRegistry(dispatcher, reader)
    val main = MainDispatcherHolder(Dispatchers.Unconfined)
    val io = IoDispatcherHolder(Dispatchers.Unconfined)
    val messages = Wearable.getMessageClient(context)
    return WatchFacesModelImpl(
        context,
        nodeId,
        WatchFaceRepository(reader, DefaultMessageClientSender(messages), registry, io, main, DefaultMessageListenerRegistry(messages)),
        main,
        io,
        PacketChannelConnection("/wf_editing_session/channel", object : zzbpx { override fun zza(data: ByteArray) = ProtoMessage.parseFrom(data) }, Wearable.getNodeClient(context), Wearable.getChannelClient(context), io, main),
        Locale.US,
        context.resources,
        ComplicationsCommunicatorImpl(nodeId, reader, io, main, context.resources, registry, zzapa(Wearable.getCapabilityClient(context))),
        ComplicationStatesParserImpl(),
        StateStore(ScreenInfo(isCircular = true, screenDimensions = ScreenDimensions())).toSingle().map { it!! },
        MemoryOptimizationConfiguration(),
        SessionComponent(),
        PhotosCommunicatorImpl(reader, DataClientWriter2(dataClient), Dispatchers.Unconfined, registry),
      )
  }

  /**
   * Polls every 20 ms for up to five seconds without idling the looper; on timeout it returns
   * quietly and the assertions that follow fail.
   */
  private fun awaitActiveFace(model: WatchFacesModelImpl) {
    val deadline = System.currentTimeMillis() + 5_000
    while (model.activeWatchFace.currentValue?.isPresent != true && System.currentTimeMillis() < deadline) {
      Thread.sleep(20)
    }
  }

  @Test
  fun listsTheWatchsFacesFavoritesAndActiveFace() {
    // Promoted faces come first by position, the others by name.
    seedTheWatch()
    val model = watchFacesModel()
    val available = model.availableWatchFaces
    val favorites = model.favoriteWatchFaces
    val active = model.activeWatchFace
    awaitActiveFace(model)

    assertEquals(listOf("Gamma", "Alpha", "Beta"), available.currentValue!!.map { it.displayName })
    // single() also asserts that exactly one favorite is listed.
    val favorite: FavoriteWatchFace = favorites.currentValue!!.single()
    assertEquals(7, favorite.favoriteId)
    assertEquals("Alpha", favorite.displayName)
    // The favorite's preview is read from its asset on the watch.
    assertNotNull((favorite as WatchFaceInfo).getBitmapDrawable())
    assertTrue(active.currentValue!!.isPresent)
    assertEquals(
      ComponentName("com.example.faces", "com.example.faces.Alpha"),
      ComponentName(active.currentValue!!.get().packageName, active.currentValue!!.get().className),
    )
  }

  @Test
  fun aFaceDeletedOnTheWatchLeavesTheListWithItsFavorites() {
    seedTheWatch()
    val dispatcher = zzaph()
    // Adding the dispatcher as a listener lets the deletion below reach the model's registry.
    dataClient.addListener(dispatcher)
    val model = watchFacesModel(dispatcher)
    awaitActiveFace(model)

    dataClient.deleteDataItems(android.net.Uri.parse("wear://$nodeId/watch_face/com.example.faces/com.example.faces.Alpha/"), 0)
    // Idling the main looper delivers the deletion event before the lists are checked.
    org.robolectric.shadows.ShadowLooper.idleMainLooper()

    assertEquals(listOf("Gamma", "Beta"), model.availableWatchFaces.currentValue!!.map { it.displayName })
    // Deleting Alpha empties the favorites, whose only entry pointed at Alpha, and clears the
    // active face, which was also Alpha.
    assertTrue(model.favoriteWatchFaces.currentValue!!.isEmpty())
    assertTrue(!model.activeWatchFace.currentValue!!.isPresent)
  }
}
