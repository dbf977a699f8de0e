package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import app.style.MemoryOptimizationConfiguration
import com.google.android.gms.wearable.LinkWatches
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.google.android.gms.wearable.WatchSideChannels
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor.PreviewCompressionType
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanStyleOption
import com.google.android.libraries.wear.companion.watchfaces.editor.styles.BooleanUserStyleSetting
import com.google.protobuf.BoolValue
import com.google.protobuf.ByteString
import com.google.protobuf.BytesValue
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.Int32Value
import com.google.protobuf.StringValue
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import screen.ScreenDimensions
import screen.ScreenInfo

/**
 * The live editor of a favourite face edits it on the watch over the editing channel: the test
 * plays the watch's side of `/wf_editing_session/channel` (the stand-in link computes no replies).
 */
@RunWith(RobolectricTestRunner::class)
class LiveWatchFaceEditorTest {
  private val context = RuntimeEnvironment.getApplication()
  private val channels = WatchSideChannels()
  private val toWatch = CopyOnWriteArrayList<zzagk>()

  @After
  fun takeTheWatchOff() {
    LinkWatches.disconnect(WATCH, "")
  }

  private fun seedTheWatch() {
    val face = PutDataMapRequest.create("/watch_face/com.example.faces/com.example.faces.Alpha/")
    face.dataMap.putString(UpdatedWatchFaceDataItemPayload.KEY_DISPLAY_NAME, "Alpha")
    face.dataMap.putString(UpdatedWatchFaceDataItemPayload.KEY_PACKAGE_NAME, "com.example.faces")
    face.dataMap.putString(UpdatedWatchFaceDataItemPayload.KEY_CLASS_NAME, "com.example.faces.Alpha")
    face.dataMap.putInt(UpdatedWatchFaceDataItemPayload.KEY_WATCH_FACE_TYPE, 1)
    face.dataMap.putBoolean(UpdatedWatchFaceDataItemPayload.KEY_EDITABLE, true)
    LinkWatches.connect(WATCH, "", "/watch_face/com.example.faces/com.example.faces.Alpha/", face.asPutDataRequest().data)
    val complication = zzgs.zza().zzc(Int32Value.of(1)).zza(Int32Value.of(3)).zzb(StringValue.of(STEPS)).build()
    LinkWatches.publish(
      WATCH,
      "/watch_face_favorites/7/",
      WatchFaceFavoriteProto.newBuilder()
        .setFavorite(FavoriteIdProto.newBuilder().setFavoriteId(7).build())
        .setComponentName(StringValue.of(ALPHA))
        .setStyle(UserStyleProto.newBuilder().putAllStyleOptions(mapOf("color" to ByteString.copyFromUtf8("red"))).build())
        .setComplicationInfosList(listOf(complication.toByteString()))
        .build()
        .toByteArray(),
    )
    LinkWatches.publish(WATCH, "/watch_face_favorites_order", FavoriteIdsProto.newBuilder().setFavoriteIdsList(listOf(7)).build().toByteArray())
  }

  private fun watchFacesModel(): zzgap {
    val dataClient = Wearable.getDataClient(context)
    val dispatcher = zzaph()
    val reader = DefaultDataClientReader(dataClient, Dispatchers.Unconfined)
    val registry = DefaultDataListenerRegistry(dispatcher, reader)
    val main = MainDispatcherHolder(Dispatchers.Main)
    val io = IoDispatcherHolder(Dispatchers.IO)
    val messages = Wearable.getMessageClient(context)
    return zzgap(
      context,
      WATCH,
      WatchFaceRepository(reader, DefaultMessageClientSender(messages), registry, io, main, DefaultMessageListenerRegistry(messages)),
      main,
      io,
      PacketChannelConnection("/wf_editing_session/channel", zzfxd.zzg(), Wearable.getNodeClient(context), channels, io, main),
      Locale.US,
      context.resources,
      ComplicationsCommunicatorImpl(WATCH, reader, io, main, context.resources, registry, zzapa(Wearable.getCapabilityClient(context))),
      zzfxi(),
      StateStore(ScreenInfo(isCircular = false, screenDimensions = ScreenDimensions())).toSingle().map { it!! },
      MemoryOptimizationConfiguration(),
      SessionComponent(),
      PhotosCommunicatorImpl(reader, DataClientWriter2(dataClient), Dispatchers.Unconfined, registry),
    )
  }

  /** Runs the main looper, its clock going with real time, until [done] holds (at most five seconds). */
  private fun await(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5_000
    while (!done() && System.currentTimeMillis() < deadline) {
      ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
      Thread.sleep(10)
    }
    assertTrue("timed out", done())
  }

  private fun send(message: zzafe) {
    val out = DataOutputStream(channels.toPhone)
    out.writeInt(message.serializedSize)
    out.write(message.toByteArray())
    out.flush()
  }

  /**
   * The watch: it starts session "s1" and sends the face's metadata (one boolean setting "dark",
   * slot 1 enabled for short text), renders a screenshot for each request and commits the end.
   */
  private fun playTheWatch() = thread {
    val input = DataInputStream(channels.fromPhone)
    while (true) {
      val frame = ByteArray(input.readInt()).also { input.readFully(it) }
      val request = zzafe.zzc(frame).request
      toWatch += request
      val session = EditingSessionProto.newBuilder().setSessionId("s1").build()
      when {
        request.hasStart() -> {
          send(zzafe.newBuilder().setResponse(zzagn.newBuilder().setStartSession(
            StartSessionResponse.newBuilder().setStatus(zzafg.START_SESSION_SUCCESS).setSession(session))).build())
          send(zzafe.newBuilder().setMetadata(zzagd.newBuilder().setStyleSchema(darkModeSchema()).setComplicationStates(slotOne())).build())
        }
        request.hasScreenshot() ->
          send(zzafe.newBuilder().setResponse(zzagn.newBuilder().setScreenshot(
            ScreenshotResponse.newBuilder().setStatus(zzagu.zzb).setImage(ByteString.copyFrom(png())))).build())
        request.hasEnd() -> {
          send(zzafe.newBuilder().setResponse(zzagn.newBuilder().setEndSession(
            EndSessionResponse.newBuilder().setStatusCode(zzafb.END_STATUS_COMMITTED).setSession(session))).build())
          return@thread
        }
      }
    }
  }

  private fun darkModeSchema(): StyleSchema {
    fun option(value: Boolean) = BooleanOptionProto.newBuilder()
      .setId(BytesValue.of(ByteString.copyFrom(byteArrayOf(if (value) 1 else 0)))).setValue(BoolValue.of(value)).build()
    val base = SettingBaseProto.newBuilder().setId(StringValue.of("dark")).setDisplayName(StringValue.of("Dark mode"))
      .setDefaultOptionIndex(Int32Value.of(0))
    return StyleSchema.newBuilder().addAllUserStyleCategories(listOf(UserStyleCategoryProto.newBuilder()
      .setBooleanUserStyleSetting(BooleanSettingProto.newBuilder().setBase(base).addAllOptions(listOf(option(false), option(true))))
      .build())).build()
  }

  /** The complication states: slot 1 enabled, taking short text (the map entry written out as it goes on the wire). */
  private fun slotOne(): zzaka {
    val state = ByteArrayOutputStream().also { bytes ->
      CodedOutputStream.newInstance(bytes).apply {
        writeMessage(2, BoolValue.of(true))
        writeInt32(4, 3)
        flush()
      }
    }.toByteArray()
    val entry = ByteArrayOutputStream().also { bytes ->
      CodedOutputStream.newInstance(bytes).apply {
        writeInt32(1, 1)
        writeByteArray(2, state)
        flush()
      }
    }.toByteArray()
    val states = ByteArrayOutputStream().also { bytes ->
      CodedOutputStream.newInstance(bytes).apply { writeByteArray(1, entry); flush() }
    }.toByteArray()
    return zzaka.getDefaultInstance().parserForType.parseFrom(states)
  }

  private fun png(): ByteArray = ByteArrayOutputStream().also {
    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
  }.toByteArray()

  @Test
  fun editsTheFavoriteOnTheWatchAndSavesTheChosenStyle() {
    seedTheWatch()
    val model = watchFacesModel()
    val favorites = model.favoriteWatchFaces
    await { favorites.currentValue?.size == 1 }
    val editor = favorites.currentValue!!.single().liveEditor!!
    val watch = playTheWatch()

    val started = editor.startEditing(360, PreviewCompressionType.WEBP_LOSSLESS, 100)
    await { started.getCurrentValue() != null && editor.preview.currentValue != null }
    assertEquals(SuccessOrFailure.SUCCESS, started.getCurrentValue())
    assertEquals(LiveWatchFaceEditor.EditingState.IS_EDITING, editor.editingState.currentValue)
    val start = toWatch.first().start
    assertEquals(7, start.favoriteId.value)
    assertEquals(zzagp.zzb, toWatch[1].screenshot.compressionType)
    await { editor.userStyleSettings.currentValue?.size == 1 && editor.complicationSlots.currentValue?.size == 1 }
    assertEquals(1, editor.complicationSlots.currentValue!!.single().slotId)

    val dark = editor.userStyleSettings.currentValue!!.single() as BooleanUserStyleSetting
    editor.setStyle(dark, dark.options.first { (it as BooleanStyleOption).value })
    await { toWatch.size == 3 }
    val stopped = editor.stopEditing(true)
    await { stopped.getCurrentValue() != null }
    watch.join(5_000)

    assertEquals(SuccessOrFailure.SUCCESS, stopped.getCurrentValue())
    // The end saves the favourite with its complication and the style the user chose, under the session's token.
    val end = toWatch.last().end
    assertEquals("s1", end.sessionToken.value)
    assertEquals(7, end.watchFace.favoriteId.value)
    assertArrayEquals(byteArrayOf(1), end.watchFace.style.styleOptionsMap["dark"]!!.toByteArray())
    assertEquals(STEPS, end.watchFace.complicationsList.single().zze().value)
  }

  private companion object {
    const val WATCH = "watch1"
    const val ALPHA = "com.example.faces/com.example.faces.Alpha"
    const val STEPS = "com.example.steps/com.example.steps.StepsProvider"
  }
}
