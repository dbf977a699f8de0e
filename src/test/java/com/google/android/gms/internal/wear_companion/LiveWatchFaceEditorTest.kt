/*
 * Checks the live watch face editor end to end. seedTheWatch publishes a favourite face, the
 * favourites order and three complication providers through LinkWatches, and watchFacesModel wires
 * the watch faces model with its repository, editing channel connection and communicators.
 * playTheWatch runs a daemon thread that reads length-prefixed frames from the phone, records
 * every request in toWatch and writes the watch's replies. Tests start editing, wait with await
 * while the looper's clock keeps pace with real time, then stop editing and join the thread before
 * reading the saved face from the last request.
 */
package com.google.android.gms.internal.wear_companion

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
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
import com.torsazo.companion.aw.wear3.watchface.databinding.FragmentBooleanStyleBinding
import com.torsazo.companion.aw.wear3.watchface.databinding.FragmentListStyleBinding
import com.torsazo.companion.aw.wear3.watchface.edit.EditWatchfaceViewModel
import complication.ui.ComplicationListFragment
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import screen.ScreenDimensions
import screen.ScreenInfo
import stylepicker.BooleanStyleFragment
import stylepicker.OptionStyleFragment

/**
 * The live editor of a favourite face edits it on the watch over the editing channel: the test
 * plays the watch's side of `/wf_editing_session/channel` (the stand-in link computes no replies).
 */
@RunWith(RobolectricTestRunner::class)
class LiveWatchFaceEditorTest {
  private val context = RuntimeEnvironment.getApplication()
  private val channels = WatchSideChannels()
  /**
   * The watch thread appends while the test thread reads, hence a copy-on-write list.
   */
  private val toWatch = CopyOnWriteArrayList<EditorRequest>()

  @After
  fun takeTheWatchOff() {
    // Removes the watch connected with the empty capability in seedTheWatch, so each test seeds it
    // afresh.
    LinkWatches.disconnect(WATCH, "")
  }

  private fun seedTheWatch() {
    val face = PutDataMapRequest.create("/watch_face/com.example.faces/com.example.faces.Alpha/")
    face.dataMap.putString(UpdatedWatchFaceDataItemPayload.KEY_DISPLAY_NAME, "Alpha")
    face.dataMap.putString(UpdatedWatchFaceDataItemPayload.KEY_PACKAGE_NAME, "com.example.faces")
    face.dataMap.putString(UpdatedWatchFaceDataItemPayload.KEY_CLASS_NAME, "com.example.faces.Alpha")
    face.dataMap.putInt(UpdatedWatchFaceDataItemPayload.KEY_WATCH_FACE_TYPE, 1)
    face.dataMap.putBoolean(UpdatedWatchFaceDataItemPayload.KEY_EDITABLE, true)
    // Connecting publishes the face's data item; the later publish calls add the favourite, the
    // favourites order and the providers to the same watch.
    LinkWatches.connect(WATCH, "", "/watch_face/com.example.faces/com.example.faces.Alpha/", face.asPutDataRequest().data)
    val complication = zzgs.zza().zzc(Int32Value.of(1)).zza(Int32Value.of(3)).zzb(StringValue.of(STEPS)).build()
    // Favourite 7 keeps "red" under the style key "color" and one complication naming STEPS; 7 is
    // the ID the start request must carry.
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
    // The order lists only favourite 7, so the favourites list settles at one entry.
    LinkWatches.publish(WATCH, "/watch_face_favorites_order", FavoriteIdsProto.newBuilder().setFavoriteIdsList(listOf(7)).build().toByteArray())
    publishProvider("com.example.steps", STEPS, listOf(3))
    // The slot's state carries 3, which steps [3] and battery [3, 5] list and weather [6] does
    // not, so only the first two are offered for the slot.
    publishProvider("com.example.battery", BATTERY, listOf(3, 5))
    publishProvider("com.example.weather", "com.example.weather/com.example.weather.Icon", listOf(6))
  }

  /** A provider app on the watch with one complication data source of these types. */
  private fun publishProvider(packageName: String, component: String, types: List<Int>) {
    // The display name is the text after the component's last dot, e.g. BATTERY gives "Level", the
    // text the fragment tests click.
    val source = ProviderEntryComponent.newBuilder().setComponentName(StringValue.of(component))
      .setName(StringValue.of(component.substringAfterLast('.'))).setSupportedTypesList(types).build()
    LinkWatches.publish(WATCH, "${CapabilityNames.COMPLICATION_PROVIDERS.path}/$packageName", ProviderEntry.newBuilder()
      .setPackageName(StringValue.of(packageName)).setName(StringValue.of(packageName)).setProviderEntriesList(listOf(source)).build().toByteArray())
  }

  private fun watchFacesModel(): WatchFacesModelImpl {
    val dataClient = Wearable.getDataClient(context)
    val dispatcher = zzaph()
    // Unconfined runs the reader's work on whichever thread resumes it.
    val reader = DefaultDataClientReader(dataClient, Dispatchers.Unconfined)
    val registry = DefaultDataListenerRegistry(dispatcher, reader)
    val main = MainDispatcherHolder(Dispatchers.Main)
    val io = IoDispatcherHolder(Dispatchers.IO)
    val messages = Wearable.getMessageClient(context)
    return WatchFacesModelImpl(
      context,
      WATCH,
      WatchFaceRepository(reader, DefaultMessageClientSender(messages), registry, io, main, DefaultMessageListenerRegistry(messages)),
      main,
      io,
      PacketChannelConnection("/wf_editing_session/channel", WatchFaceEditingSessionControllerImpl.zzg(), Wearable.getNodeClient(context), channels, io, main),
      Locale.US,
      context.resources,
      ComplicationsCommunicatorImpl(WATCH, reader, io, main, context.resources, registry, zzapa(Wearable.getCapabilityClient(context))),
      ComplicationStatesParserImpl(),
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
      // Each round advances the looper clock by 10 ms and sleeps 10 ms, so delayed tasks run close
      // to real time while the watch thread writes.
      ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
      Thread.sleep(10)
    }
    // Fails with "timed out" when done still does not hold after five seconds.
    assertTrue("timed out", done())
  }

  private fun send(message: ChannelMessage) {
    // Frames are a four-byte length from writeInt followed by the message bytes; the watch thread
    // reads them the same way.
    val out = DataOutputStream(channels.toPhone)
    out.writeInt(message.serializedSize)
    out.write(message.toByteArray())
    out.flush()
  }

  /**
   * The watch: it answers a session start with [startStatus] (session "s1") and sends the face's
   * metadata (the style [schema], slot 1 enabled for short text), renders a screenshot for each
   * request (or, when it [preempts] the session, ends the session instead; when it [resends] the
   * metadata, sends it again first) and commits the end.
   */
  private fun playTheWatch(
    startStatus: StartSessionStatus = StartSessionStatus.START_SESSION_SUCCESS,
    schema: StyleSchema = darkModeSchema(),
    preempts: Boolean = false,
    resends: Boolean = false,
  ) = thread(isDaemon = true) {
    // Reads phone frames in send's format: readInt gives the length, and readFully fills a buffer
    // of exactly that size.
    val input = DataInputStream(channels.fromPhone)
    val session = EditingSessionProto.newBuilder().setSessionId("s1").build()
    fun end(status: EndStatusCode) = send(ChannelMessage.newBuilder().setResponse(ChannelResponse.newBuilder().setEndSession(
      EndSessionResponse.newBuilder().setStatusCode(status).setSession(session))).build())
    while (true) {
      // The phone closing the channel ends the watch's side too.
      val frame = try {
        ByteArray(input.readInt()).also { input.readFully(it) }
      } catch (closed: java.io.EOFException) {
        return@thread
      }
      // Every request is recorded before it is answered, so toWatch holds them in arrival order.
      val request = ChannelMessage.zzc(frame).request
      toWatch += request
      when {
        request.hasStart() -> {
          // The start response goes first and the metadata follows, so the session exists before
          // its schema and slots arrive.
          send(ChannelMessage.newBuilder().setResponse(ChannelResponse.newBuilder().setStartSession(
            StartSessionResponse.newBuilder().setStatus(startStatus).setSession(session))).build())
          send(ChannelMessage.newBuilder().setMetadata(SessionMetadata.newBuilder().setStyleSchema(schema).setComplicationStates(slotOne())).build())
        }
        // This branch comes before the plain screenshot branch, so a preempting watch ends the
        // session at the first screenshot request and sends no image.
        request.hasScreenshot() && preempts -> end(EndStatusCode.END_STATUS_ABORTED_PREEMPTED)
        request.hasScreenshot() -> {
          // With resends, the same metadata arrives again before each screenshot, as if the watch
          // had sent the face again.
          if (resends) send(ChannelMessage.newBuilder().setMetadata(SessionMetadata.newBuilder().setStyleSchema(schema).setComplicationStates(slotOne())).build())
          send(ChannelMessage.newBuilder().setResponse(ChannelResponse.newBuilder().setScreenshot(
            ScreenshotResponse.newBuilder().setStatus(ScreenshotStatus.zzb).setImage(ByteString.copyFrom(png())))).build())
        }
        // Answers the end with COMMITTED and returns, which lets watch.join finish.
        request.hasEnd() -> {
          end(EndStatusCode.END_STATUS_COMMITTED)
          return@thread
        }
      }
    }
  }

  /**
   * Every setting gets its id as its display name base and default option index 0.
   */
  private fun base(id: String, name: String) =
    SettingBaseProto.newBuilder().setId(StringValue.of(id)).setDisplayName(StringValue.of(name)).setDefaultOptionIndex(Int32Value.of(0))

  private fun booleanSetting(id: String, values: List<Boolean> = listOf(false, true)): UserStyleCategoryProto {
    fun option(value: Boolean) = BooleanOptionProto.newBuilder()
      .setId(BytesValue.of(ByteString.copyFrom(byteArrayOf(if (value) 1 else 0)))).setValue(BoolValue.of(value)).build()
    return UserStyleCategoryProto.newBuilder()
      .setBooleanUserStyleSetting(BooleanSettingProto.newBuilder().setBase(base(id, id)).addAllOptions(values.map(::option)))
      .build()
  }

  /**
   * One boolean setting "dark" with options false, true; index 0 makes false the default.
   */
  private fun darkModeSchema(): StyleSchema = StyleSchema.newBuilder().addAllUserStyleCategories(listOf(booleanSetting("dark"))).build()

  /** The complication states: slot 1 enabled, taking short text (the map entry written out as it goes on the wire). */
  private fun slotOne(): zzaka {
    // The state has BoolValue true in field 2 and the int 3 in field 4. The entry puts key 1 in
    // field 1 and the state in field 2, and the outer message holds the entry as field 1; the
    // bytes are then parsed with zzaka's parser.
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
    // A 4 x 4 bitmap compressed as PNG, returned as each screenshot's image.
    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
  }.toByteArray()

  /** The live editor that the watch faces model offers for the watch's favourite. */
  private fun editorOfTheFavorite(): LiveWatchFaceEditor {
    seedTheWatch()
    val favorites = watchFacesModel().favoriteWatchFaces
    // Waits until the seeded favourite shows up; the !! calls then need exactly one favourite and
    // its live editor.
    await { favorites.currentValue?.size == 1 }
    return favorites.currentValue!!.single().liveEditor!!
  }

  @Test
  fun editsTheFavoriteOnTheWatchAndSavesTheChosenStyle() {
    val editor = editorOfTheFavorite()
    // The watch thread starts only after the editor exists, before any request is sent.
    val watch = playTheWatch()

    val started = editor.startEditing(360, PreviewCompressionType.WEBP_LOSSLESS, 100)
    await { started.getCurrentValue() != null && editor.preview.currentValue != null }
    assertEquals(SuccessOrFailure.SUCCESS, started.getCurrentValue())
    assertEquals(LiveWatchFaceEditor.EditingState.IS_EDITING, editor.editingState.currentValue)
    // The first request is the start and the second the first screenshot request, made before any
    // pick.
    val start = toWatch.first().start
    assertEquals(7, start.favoriteId.value)
    assertEquals(PreviewCompression.zzb, toWatch[1].screenshot.compressionType)
    await { editor.userStyleSettings.currentValue?.size == 1 && editor.complicationSlots.currentValue?.size == 1 }
    assertEquals(1, editor.complicationSlots.currentValue!!.single().slotId)

    val dark = editor.userStyleSettings.currentValue!!.single() as BooleanUserStyleSetting
    // Picks the option whose value is true, away from the default false.
    editor.setStyle(dark, dark.options.first { (it as BooleanStyleOption).value })
    // The pick makes a third request, a new screenshot, before editing is stopped.
    await { toWatch.size == 3 }
    // Stopping with true sends the end request; the watch answers COMMITTED and its thread ends.
    val stopped = editor.stopEditing(true)
    await { stopped.getCurrentValue() != null }
    watch.join(5_000)

    assertEquals(SuccessOrFailure.SUCCESS, stopped.getCurrentValue())
    // The end saves the favourite with its complication and the style the user chose, under the session's token.
    val end = toWatch.last().end
    // The session ID the watch returned at the start comes back as the end's token.
    assertEquals("s1", end.sessionToken.value)
    assertEquals(7, end.watchFace.favoriteId.value)
    // The saved id is [1], the id of the true option.
    assertArrayEquals(byteArrayOf(1), end.watchFace.style.styleOptionsMap["dark"]!!.toByteArray())
    assertEquals(STEPS, end.watchFace.complicationsList.single().zze().value)
  }

  @Test
  fun aStartTheWatchRefusesFailsTheEditing() {
    val editor = editorOfTheFavorite()
    // The watch still sends metadata after refusing the start; the editor must end in CAN_EDIT.
    playTheWatch(startStatus = StartSessionStatus.COULD_NOT_BIND_TO_WATCH_FACE)

    val started = editor.startEditing(360, PreviewCompressionType.PNG, 100)
    await { started.getCurrentValue() != null }

    assertEquals(SuccessOrFailure.FAILURE, started.getCurrentValue())
    assertEquals(LiveWatchFaceEditor.EditingState.CAN_EDIT, editor.editingState.currentValue)
  }

  @Test
  fun aStartTheWatchRefusedCanBeTriedAgain() {
    // Each sendRequest takes the next status: first the refusal, then success. A third request
    // would find the deque empty and removeFirst would throw NoSuchElementException.
    val statuses = ArrayDeque(listOf(StartSessionStatus.COULD_NOT_BIND_TO_WATCH_FACE, StartSessionStatus.START_SESSION_SUCCESS))
    val channel = object : zzfvm {
      override val requestFlow = emptyFlow<Any>()
      override val metadataFlow = emptyFlow<SessionMetadata>()
      override val statusFlow = emptyFlow<EndStatusCode>()
      override suspend fun awaitConnection(): Any = SuccessOrFailure.SUCCESS
      override suspend fun endSession(editorRequest: EditorRequest): ChannelResponse? = null
      override suspend fun sendRequest(editorRequest: EditorRequest): ChannelResponse = ChannelResponse.newBuilder().setStartSession(
        StartSessionResponse.newBuilder().setStatus(statuses.removeFirst()).setSession(EditingSessionProto.newBuilder().setSessionId("s1"))).build()
      override fun stop() {}
    }
    // Both dispatchers are Unconfined, so the controller's work runs inside runBlocking without a
    // looper.
    val session = WatchFaceEditingSessionControllerImpl(UserStyleMapperImpl(context.resources), ComplicationStatesParserImpl(), channel, MainDispatcherHolder(Dispatchers.Unconfined),
      IoDispatcherHolder(Dispatchers.Unconfined), WatchFaceEditingStateMachine())

    runBlocking {
      // Two identical calls on the same controller: a refused start does not stop the next one
      // from succeeding.
      assertEquals(EditingSessionStatus.Failure(SessionFailureReason.COULD_NOT_BIND_TO_WATCH_FACE), session.zze(7, 360, PreviewCompression.zzc, 100))
      assertEquals(EditingSessionStatus.Success, session.zze(7, 360, PreviewCompression.zzc, 100))
    }
  }

  @Test
  fun aSessionTheWatchPreemptsEndsTheEditing() {
    val editor = editorOfTheFavorite()
    // The watch ends the session at the first screenshot request with
    // END_STATUS_ABORTED_PREEMPTED.
    playTheWatch(preempts = true)

    val started = editor.startEditing(360, PreviewCompressionType.PNG, 100)
    await { started.getCurrentValue() != null }
    // The start itself succeeded; the preemption comes later.
    assertEquals(SuccessOrFailure.SUCCESS, started.getCurrentValue())

    await { editor.editingState.currentValue == LiveWatchFaceEditor.EditingState.CAN_EDIT }
    // Once the watch ends the session the editor returns to CAN_EDIT with no preview.
    assertEquals(null, editor.preview.currentValue)
  }

  @Test
  fun aListOptionShowsOnlyTheSettingsItNames() {
    // "layout" option one shows setting 1 (dark), option two setting 2 (seconds).
    fun option(name: String, child: Int) = ListOptionProto.newBuilder().setId(BytesValue.of(ByteString.copyFromUtf8(name)))
      .setDisplayName(StringValue.of(name)).addAllChildSettingIndex(listOf(child)).build()
    // Child indices count from the schema list, where layout is 0, dark 1 and seconds 2.
    val layout = UserStyleCategoryProto.newBuilder().setListUserStyleSetting(ListSettingProto.newBuilder().setBase(base("layout", "Layout"))
      .addAllOptions(listOf(option("one", 1), option("two", 2))).setDefaultOption(option("one", 1))).build()
    val editor = editorOfTheFavorite()
    playTheWatch(schema = StyleSchema.newBuilder().addAllUserStyleCategories(listOf(layout, booleanSetting("dark"), booleanSetting("seconds"))).build())

    editor.startEditing(360, PreviewCompressionType.PNG, 100)
    await { editor.userStyleSettings.currentValue != null }
    // The default option "one" names index 1, so layout and dark are shown.
    assertEquals(listOf("layout", "dark"), editor.userStyleSettings.currentValue!!.map { it.id })

    val list = editor.userStyleSettings.currentValue!!.first()
    editor.setStyle(list, list.options.last())
    // Choosing "two" switches to index 2; the list changes at once, with no await.
    assertEquals(listOf("layout", "seconds"), editor.userStyleSettings.currentValue!!.map { it.id })
  }

  @Test
  fun aSettingWhoseSavedOptionIsGoneIsStillShown() {
    // The favourite keeps "red" as its colour; the face now offers teal and blue.
    fun colour(name: String) = ListOptionProto.newBuilder().setId(BytesValue.of(ByteString.copyFromUtf8(name))).setDisplayName(StringValue.of(name)).build()
    val colours = UserStyleCategoryProto.newBuilder().setListUserStyleSetting(ListSettingProto.newBuilder().setBase(base("color", "Colour"))
      .addAllOptions(listOf(colour("teal"), colour("blue"))).setDefaultOption(colour("teal"))).build()
    val editor = editorOfTheFavorite()
    playTheWatch(schema = StyleSchema.newBuilder().addAllUserStyleCategories(listOf(colours)).build())

    editor.startEditing(360, PreviewCompressionType.PNG, 100)
    await { editor.userStyleSettings.currentValue != null }
    // The schema's key "color" matches the key the favourite stores "red" under, so the setting
    // stays listed.
    assertEquals(listOf("color"), editor.userStyleSettings.currentValue!!.map { it.id })
  }

  @Test
  fun aProviderChosenFromTheSlotsListIsSaved() {
    val editor = editorOfTheFavorite()
    val watch = playTheWatch()
    editor.startEditing(360, PreviewCompressionType.PNG, 100)
    await { editor.complicationSlots.currentValue?.size == 1 }

    // The slot takes short text: the weather icon is not offered; the steps count is its complication.
    val slot = editor.complicationSlots.currentValue!!.single()
    // The offered components of every provider app feeding the slot.
    val offered = slot.providerApps.flatMap { it.providers }.map { it.componentName }
    assertEquals(setOf(STEPS, BATTERY), offered.toSet())
    // The current complication comes from the favourite's saved STEPS entry.
    assertEquals(STEPS, slot.currentComplication.provider!!.componentName)
    editor.setComplication(slot, slot.providerApps.flatMap { it.providers }.first { it.componentName == BATTERY })
    // The slot's provider changes at once, before the watch answers.
    assertEquals(BATTERY, editor.complicationSlots.currentValue!!.single().currentComplication.provider!!.componentName)
    // The change sends a third request, a new screenshot.
    await { toWatch.size == 3 }
    val stopped = editor.stopEditing(true)
    await { stopped.getCurrentValue() != null }
    watch.join(5_000)

    val saved = toWatch.last().end.watchFace.complicationsList.single()
    assertEquals(BATTERY, saved.zze().value)
    assertEquals(3, saved.zzc().value)
  }

  @Test
  fun thePicksOnTheEditorsPagesStayAndGoToTheWatchOnceEach() {
    fun colour(name: String) = ListOptionProto.newBuilder().setId(BytesValue.of(ByteString.copyFromUtf8(name))).setDisplayName(StringValue.of(name)).build()
    val colours = UserStyleCategoryProto.newBuilder().setListUserStyleSetting(ListSettingProto.newBuilder().setBase(base("colour", "Colour"))
      .addAllOptions(listOf(colour("teal"), colour("red"))).setDefaultOption(colour("teal"))).build()
    val editor = editorOfTheFavorite()
    // The dark setting lists true first, so its default index 0 is on.
    val watch = playTheWatch(schema = StyleSchema.newBuilder().addAllUserStyleCategories(listOf(colours, booleanSetting("dark", listOf(true, false)))).build())
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val model = ViewModelProvider(activity)[EditWatchfaceViewModel::class.java]
    model.startEditing(editor)
    // Waits for both styles, the slot and two requests: the start and the first screenshot.
    await { model.styles.value?.size == 2 && model.slots.value?.size == 1 && toWatch.size == 2 }
    // The editor's pages as its pager makes them: the colour list (teal), the dark toggle (on), slot 1's providers (steps).
    fun page(fragment: Fragment, vararg args: Pair<String, Any>) = fragment.also {
      it.arguments = bundleOf(*args)
      // commitNow adds each page synchronously, so requireView works right after.
      activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }
    val colourPage = page(OptionStyleFragment(), "style_id" to "colour")
    val darkPage = page(BooleanStyleFragment(), "style_id" to "dark")
    val slotPage = page(ComplicationListFragment(), "slot_id" to 1)
    ShadowLooper.idleMainLooper()

    // Position 1 of the colour list is red.
    FragmentListStyleBinding.bind(colourPage.requireView()).recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    ShadowLooper.idleMainLooper()
    // The toggle turns dark from on to off, so the save holds id [0].
    FragmentBooleanStyleBinding.bind(darkPage.requireView()).toggle.performClick()
    ShadowLooper.idleMainLooper()
    // A depth-first search for the TextView whose text is exactly text; it returns null when none
    // matches.
    fun find(view: View, text: String): View? = if (view is TextView && view.text == text) view
      else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), text) } }
    (find(slotPage.requireView(), "Level")!!.parent as View).performClick()
    // Five requests: the start, the first screenshot and one screenshot for each of the three
    // picks.
    await { toWatch.size >= 5 }
    val stopped = model.finishEditing()!!
    await { stopped.getCurrentValue() != null }
    watch.join(5_000)

    // One preview request for each pick (none that puts an option back), and the save keeps all three.
    assertEquals(3, toWatch.count { it.hasScreenshot() } - 1)
    val saved = toWatch.last().end.watchFace
    assertEquals("red", saved.style.styleOptionsMap["colour"]!!.toStringUtf8())
    assertArrayEquals(byteArrayOf(0), saved.style.styleOptionsMap["dark"]!!.toByteArray())
    assertEquals(BATTERY, saved.complicationsList.single().zze().value)
  }

  @Test
  fun thePicksStayWhenTheWatchSendsTheFaceAgain() {
    fun colour(name: String) = ListOptionProto.newBuilder().setId(BytesValue.of(ByteString.copyFromUtf8(name))).setDisplayName(StringValue.of(name)).build()
    val colours = UserStyleCategoryProto.newBuilder().setListUserStyleSetting(ListSettingProto.newBuilder().setBase(base("colour", "Colour"))
      .addAllOptions(listOf(colour("teal"), colour("red"))).setDefaultOption(colour("teal"))).build()
    val editor = editorOfTheFavorite()
    val watch = playTheWatch(schema = StyleSchema.newBuilder().addAllUserStyleCategories(listOf(colours)).build(), resends = true)
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val model = ViewModelProvider(activity)[EditWatchfaceViewModel::class.java]
    model.startEditing(editor)
    await { model.styles.value?.size == 1 && model.slots.value?.size == 1 && toWatch.size == 2 }
    // Both pages get their arguments before a single transaction adds them.
    val colourPage = OptionStyleFragment().apply { arguments = bundleOf("style_id" to "colour") }
    val slotPage = ComplicationListFragment().apply { arguments = bundleOf("slot_id" to 1) }
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, colourPage).add(android.R.id.content, slotPage).commitNow()
    ShadowLooper.idleMainLooper()

    // Red, then the battery level; the watch sends the face's metadata again before each preview.
    FragmentListStyleBinding.bind(colourPage.requireView()).recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
    ShadowLooper.idleMainLooper()
    fun find(view: View, text: String): View? = if (view is TextView && view.text == text) view
      else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), text) } }
    (find(slotPage.requireView(), "Level")!!.parent as View).performClick()
    await { toWatch.count { it.hasScreenshot() } >= 3 }
    // About 30 further 10 ms rounds, so any preview set off by the resent metadata is recorded
    // before finishing.
    repeat(30) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(10) }
    val stopped = model.finishEditing()!!
    await { stopped.getCurrentValue() != null }
    watch.join(5_000)

    // No preview request puts an option back, and the save keeps both picks.
    assertEquals(2, toWatch.count { it.hasScreenshot() } - 1)
    val saved = toWatch.last().end.watchFace
    assertEquals("red", saved.style.styleOptionsMap["colour"]!!.toStringUtf8())
    assertEquals(BATTERY, saved.complicationsList.single().zze().value)
  }

  private companion object {
    const val WATCH = "watch1"
    /**
     * Components are written as package/class; ALPHA is the seeded face.
     */
    const val ALPHA = "com.example.faces/com.example.faces.Alpha"
    /**
     * STEPS is the favourite's stored complication.
     */
    const val STEPS = "com.example.steps/com.example.steps.StepsProvider"
    /**
     * BATTERY's last segment gives its provider name, "Level".
     */
    const val BATTERY = "com.example.battery/com.example.battery.Level"
  }
}
