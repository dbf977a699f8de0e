/*
 * Keeps a phone-side model of one watch's (the peer zzf) installed watch faces, favorites,
 * favorite order and active face, and publishes each as a latest-value stream. The first read of
 * any stream launches zzS. zzS subscribes to complication providers, registers the watch listeners
 * and does one full read through zzg. After that, listener callbacks update the maps zzv, zzz, zzA
 * and the order list zzy, then call zzaf, zzae and zzad to recompute the catalog, favorites and
 * active streams. Changes the user asks for are sent to the watch, and local state mostly waits
 * for the watch to report back. The photo methods only log and report failure.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.companion.watchfaces.editor.LiveWatchFaceEditor
import com.google.android.libraries.wear.companion.watchfaces.model.WatchFacesModel
import com.google.common.base.Optional
import app.style.MemoryOptimizationConfiguration
import model.FavoriteWatchFace
import model.WatchFaceFlavor
import model.WatchfaceModel
import screen.ScreenInfo
import java.text.Collator
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/** The implementation of WatchFacesModel for interacting with watch faces. */
public class WatchFacesModelImpl(
  context: Context,
  peerId: String,
  watchFacesCommunicator: WatchApiCallbacks,
  mainCoroutineDispatcher: MainDispatcherHolder,
  ioCoroutineDispatcher: IoDispatcherHolder,
  editingSessionIoProvider: IoProvider<*>,
  locale: Locale,
  resources: Resources,
  complicationsCommunicator: ComplicationsCommunicator,
  complicationStatesParser: ComplicationStatesParser,
  screenInfo: reactive.Observable<ScreenInfo>,
  memoryOptimizationConfiguration: MemoryOptimizationConfiguration,
  featureFlags: SessionComponent,
  photosCommunicator: PhotosCommunicator,
) : WatchFacesModel {
  public lateinit var zza: InvisibleActivityProvider
  public lateinit var zzb: zzgat
  /**
   * Set by zzN from the providers flow before zzS registers any listener. Each later emission
   * replaces it, so only editors created after that emission see the new list.
   */
  private lateinit var complicationProviders: List<ProviderAppInfo>
  private var zzq: WatchFacesSessionState? = null
  /**
   * Set to true by zzS so that its one-time setup runs only once. Later calls to zzS only request
   * a data update.
   */
  private var zzt: Boolean = false
  /**
   * Favorite id of the active face. The initial read in zzM fills it only while it is still null,
   * so a value already pushed to zzW is kept.
   */
  private var zzw: Int? = null
  /**
   * Component of the active face. Like zzw, zzM fills it only while it is null.
   */
  private var zzx: ComponentName? = null
  private val zze: Context = context
  private val zzf: String = peerId
  private val zzg: WatchApiCallbacks = watchFacesCommunicator
  private val zzh: MainDispatcherHolder = mainCoroutineDispatcher
  private val zzi: IoDispatcherHolder = ioCoroutineDispatcher
  private val zzj: Locale = locale
  private val zzk: Resources = resources
  private val zzl: ComplicationsCommunicator = complicationsCommunicator
  private val zzm: reactive.Observable<ScreenInfo> = screenInfo
  private val zzn: MemoryOptimizationConfiguration = memoryOptimizationConfiguration
  private val zzL: SessionComponent = featureFlags
  private val zzo: PhotosCommunicator = photosCommunicator
  /**
   * A supervisor job, so one failing coroutine launched in zzs does not cancel the others.
   */
  private val zzr: CompletableJob = SupervisorJob()
  /**
   * Every launch in this class except the editing-events collector runs in this scope, on the main
   * dispatcher.
   */
  private val zzs = CoroutineScope(mainCoroutineDispatcher.dispatcher + zzr)
  /**
   * Installed watch faces by component. It feeds the catalog stream and is where zzP looks up a
   * favorite's face.
   */
  private val zzv: MutableMap<ComponentName, WatchFace> =
    mutableMapOf<ComponentName, WatchFace>()
  /**
   * Favorite ids in the order the watch keeps. It is replaced as a whole rather than edited in
   * place.
   */
  private var zzy: List<Int> = mutableListOf()
  /**
   * Raw favorite info by favorite id. It is kept even when no matching face is in zzv, so zzR can
   * build the details once that face arrives.
   */
  private val zzz: MutableMap<Int, WatchFaceFavoriteInfo> =
    mutableMapOf<Int, WatchFaceFavoriteInfo>()
  /**
   * Built favorite details, present only for favorites whose face was found in zzv. zzU reads it
   * through the order in zzy.
   */
  private val zzA: MutableMap<Int, WatchFaceInfo> =
    mutableMapOf<Int, WatchFaceInfo>()
  private val zzB: MutableMap<Int, Any> =
    mutableMapOf<Int, Any>()
  /**
   * Catalog stream, sorted by zzaf.
   */
  private val zzC = LatestValueStore<List<WatchfaceModel>>(emptyList())
  /**
   * Favorites stream in watch order, set by zzae.
   */
  private val zzD = LatestValueStore<List<FavoriteWatchFace>>(emptyList())
  /**
   * Active favorite stream, set by zzad only when the value changes.
   */
  private val zzE = LatestValueStore<Optional<FavoriteWatchFace>>(Optional.absent())
  /**
   * Photo state returned by selectPhotos.
   */
  private val zzF =
    LatestValueStore<WatchFacesModel.PhotoState>(
      WatchFacesModel.PhotoState.NotStarted,
    )
  /**
   * Photo state returned by getSyncedPhotos.
   */
  private val zzG = LatestValueStore<WatchFacesModel.PhotoState>(WatchFacesModel.PhotoState.NotStarted)
  /**
   * Latest editing event from zzJ. The collector started in zzS fills it.
   */
  private val zzH =
    LatestValueStore<Any?>(null)
  /**
   * A single state machine shared by the session controller below and the events flow that zzS
   * collects.
   */
  private val zzJ: WatchFaceEditingStateMachine =
    WatchFaceEditingStateMachine()
  private val zzI: WatchFaceEditingChannelControllerImpl =
    WatchFaceEditingChannelControllerImpl(peerId, editingSessionIoProvider, mainCoroutineDispatcher, ioCoroutineDispatcher)
  private val zzK: WatchFaceEditingSessionControllerImpl = WatchFaceEditingSessionControllerImpl(
    UserStyleMapperImpl(resources),
    complicationStatesParser,
    zzI,
    mainCoroutineDispatcher,
    ioCoroutineDispatcher,
    zzJ,
  )

  /**
   * Each call launches zzS. Only the first launch does the setup; every call asks the watch for a
   * data update. The stream is returned at once, before any data has arrived.
   */
  public fun getWatchFaceEditingRequests(): reactive.StateFlow<Any?> {
    zzs.launch { zzS() }
    return zzH.toCurrentFlowable()
  }

  public override val activeWatchFace: reactive.StateFlow<Optional<FavoriteWatchFace>>
    get() {
      zzs.launch { zzS() }
      return zzE.toCurrentFlowable()
    }

  public override val availableWatchFaces: reactive.StateFlow<List<WatchfaceModel>>
    get() {
      zzs.launch { zzS() }
      return zzC.toCurrentFlowable()
    }

  /**
   * Same stream and setup trigger as availableWatchFaces.
   */
  public fun getWatchFaces(): reactive.StateFlow<List<WatchfaceModel>> {
    zzs.launch { zzS() }
    return zzC.toCurrentFlowable()
  }

  /**
   * Both arguments are ignored, and the result is always FAILURE.
   */
  public fun saveCombinedPhotos(
    resourceId: Int,
    photoInfos: List<Any>,
  ): reactive.Observable<SuccessOrFailure?> {
    val result = StateStore<SuccessOrFailure>(null)
    val TAG = WatchFacesModelTags.getTAG()
    // The level checked is DEBUG on user builds and INFO otherwise, but the message is written
    // with Log.d in both cases.
    if (Log.isLoggable(
        TAG,
        if (LogFlags.isUserBuild()) {
          Log.DEBUG
        } else {
          Log.INFO
        },
      )
    ) {
      val POLL_LOG_MESSAGE = "isPhotosDwfEnabled=false"
      // Splits the message into pieces of at most 4064 minus the tag length characters. A
      // 20-character tag gives pieces of up to 4044 characters. Every log call in this class
      // splits its message this way.
      POLL_LOG_MESSAGE.chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
    }
    result.setValue(SuccessOrFailure.FAILURE)
    return result.toSingle()
  }

  public fun selectPhotos(
    resourceId: Int,
    photosSupportType: LiveWatchFaceEditor.PhotoSupportType,
  ): reactive.StateFlow<WatchFacesModel.PhotoState> {
    val TAG = WatchFacesModelTags.getTAG()
    val POLL_LOG_MESSAGE = "isPhotosDwfEnabled=false, Photos Status: FAILURE"
    if (Log.isLoggable(TAG, Log.ERROR)) {
      POLL_LOG_MESSAGE.chunked(4064 - TAG.length).forEach { Log.e(TAG, it) }
    }
    // Writes to the shared zzF, so collectors of flows returned by earlier calls also see the
    // UNSUPPORTED failure.
    zzF.setValue(WatchFacesModel.PhotoState.Failure(WatchFacesModel.PhotoFailureReason.UNSUPPORTED))
    return zzF.toCurrentFlowable()
  }

  public fun getSyncedPhotos(
    resourceId: Int,
  ): reactive.StateFlow<WatchFacesModel.PhotoState> {
    val TAG = WatchFacesModelTags.getTAG()
    val POLL_LOG_MESSAGE = "isPhotosDwfEnabled=false, Photos Status: FAILURE"
    if (Log.isLoggable(
        TAG,
        if (LogFlags.isUserBuild()) {
          Log.DEBUG
        } else {
          Log.INFO
        },
      )
    ) {
      POLL_LOG_MESSAGE.chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
    }
    // Writes to the shared zzG, so collectors of flows returned by earlier calls also see the
    // failure.
    zzG.setValue(WatchFacesModel.PhotoState.Failure(WatchFacesModel.PhotoFailureReason.UNSUPPORTED))
    return zzG.toCurrentFlowable()
  }

  /**
   * Sends no flavor id. The new favorite shows up only when the watch reports it to zzX.
   */
  public override fun addFavoriteWatchFace(watchFace: WatchfaceModel) {
    zzs.launch { zzg.addFavorite(zzf, ComponentName(watchFace.packageName, watchFace.className), null) }
  }

  public override fun removeFavoriteWatchFace(favoriteWatchFace: FavoriteWatchFace) {
    zzs.launch {
      // An unknown id is only logged; a known one leaves the local details before the watch is told.
      val favoriteId = favoriteWatchFace.favoriteId
      if (hasFavoriteDetails(favoriteId)) {
        zzA.remove(favoriteId)
        // The raw info in zzz stays until the watch's deletion reaches zzY.
        zzg.removeFavorite(zzf, favoriteId)
      } else {
        val TAG = WatchFacesModelTags.getTAG()
        if (Log.isLoggable(TAG, Log.WARN)) {
          "Tried to remove invalid favorite id ($favoriteId).".chunked(4064 - TAG.length).forEach { Log.w(TAG, it) }
        }
      }
    }
  }

  public fun addFavoriteWatchFace(
    watchFace: WatchfaceModel,
    flavor: WatchFaceFlavor,
  ) {
    // Sends the flavor's id along with the component. The result also arrives through zzX.
    zzs.launch { zzg.addFavorite(zzf, ComponentName(watchFace.packageName, watchFace.className), flavor.id) }
  }

  public override val favoriteWatchFaces: reactive.StateFlow<List<FavoriteWatchFace>>
    get() {
      zzs.launch { zzS() }
      return zzD.toCurrentFlowable()
    }

  public override fun selectFavoriteWatchFace(favoriteWatchFace: FavoriteWatchFace) {
    // Only the watch is told; the active face changes when the watch reports it.
    zzs.launch { zzg.setWatchFace(zzf, favoriteWatchFace.favoriteId) }
  }

  public override fun moveFavoriteWatchFaceToPosition(
    favoriteWatchFace: FavoriteWatchFace,
    newIndex: Int,
  ) {
    zzs.launch {
      // Removing first puts the favorite exactly at newIndex: moving 5 to 2 in [5, 7, 9] gives
      // [7, 9, 5]. An unknown id or an index past the end changes nothing.
      val favoriteId = favoriteWatchFace.favoriteId
      val TAG = WatchFacesModelTags.getTAG()
      // The id must have built details, and the index must be below the current list size.
      if (hasFavoriteDetails(favoriteId) && newIndex < zzy.size) {
        zzy = zzy.toMutableList().apply { remove(favoriteId); add(newIndex, favoriteId) }
        // The new order goes to the watch, and zzae publishes it locally without waiting for zzZ.
        zzg.updateFavoritesList(zzf, zzy)
        zzae()
      } else if (Log.isLoggable(TAG, Log.WARN)) {
        "Tried to move favorite $favoriteId to invalid position ($newIndex).".chunked(4064 - TAG.length).forEach { Log.w(TAG, it) }
      }
    }
  }

  /**
   * A watch face's data item path names its component: "/watch_face/a/b/" gives
   * ComponentName(a, b). A path with fewer segments throws IndexOutOfBoundsException at parts[1].
   */
  private fun zzJ(path: String): ComponentName {
    val parts = path.removePrefix("/watch_face/").split("/").take(2)
    return ComponentName(parts[0], parts[1])
  }

  /**
   * Looks up zzw among the ordered favorites from zzU, so the active face is found only if its id
   * is both in zzy and in zzA. A null zzw matches nothing and gives absent.
   */
  private fun zzK(): Optional<FavoriteWatchFace> {
    val activeWatchFace = zzU().firstOrNull { it.favoriteId == zzw }
    val activeFavorite = activeWatchFace
    if (activeFavorite != null) {
      val TAG: String = WatchFacesModelTags.getTAG()
      if (Log.isLoggable(TAG, Log.INFO)) {
        "Got active watch face in favorites.".chunked(4064 - TAG.length).forEach {
          Log.i(
            TAG,
            it,
          )
        }
      }
      return Optional.of(activeFavorite)
    }
    val TAG = WatchFacesModelTags.getTAG()
    if (Log.isLoggable(TAG, Log.ERROR)) {
      ("Unable to find active watch face in favorites: $zzx id=$zzw").chunked(4064 - TAG.length).forEach { Log.e(TAG, it) }
    }
    return Optional.absent()
  }

  /**
   * zzQ builds a face without the flavors gathered in zzM, so the stored face's flavors are
   * carried over. Then zzR rebuilds the favorites that point at this component.
   */
  private suspend fun zzL(watchFace: UpdatedWatchFaceDataItemPayload) {
    val watchFaceObject = zzQ(watchFace).let { it.copy(flavors = zzv[it.componentName]?.flavors ?: it.flavors) }
    zzv[watchFaceObject.componentName] = watchFaceObject
    zzR(watchFaceObject.componentName)
  }

  /** Attempts to get the initial data. */
  private suspend fun zzM() {
    val startTag = WatchFacesModelTags.getTAG()
    if (Log.isLoggable(startTag, Log.INFO)) {
      "Getting all watch faces for $zzf".chunked(4064 - startTag.length).forEach { Log.i(startTag, it) }
    }
    when (val result = zzg.getWatchFaces(zzf)) {
      is SuccessResult -> {
        val TAG: String = WatchFacesModelTags.getTAG()
        if (Log.isLoggable(TAG, Log.INFO)) {
          "Got SuccessResult for $zzf".chunked(4064 - TAG.length).forEach {
            Log.i(
              TAG,
              it,
            )
          }
        }
        // The active values are read now but applied only at the end, and only where zzW has not
        // already set them.
        val activeFavoriteId = result.currentFavoriteId
        val activeWatchFaceComponent = result.currentWatchFaceComponent
        @Suppress("UNCHECKED_CAST") val watchFaces = result.watchFaces as Map<String, UpdatedWatchFaceDataItemPayload>
        @Suppress("UNCHECKED_CAST") val watchFaceFlavors = result.watchFaceFlavors as List<WatchFaceFlavorInfo>
        @Suppress("UNCHECKED_CAST") val favoriteInfos = result.watchFaceFavorites as Map<Int, WatchFaceFavoriteInfo>
        // Groups flavors by component. LinkedHashMap keeps them in the order the watch sent them.
        val flavorsByComponent = LinkedHashMap<ComponentName, MutableList<WatchFaceFlavor?>>()
        for (flavor in watchFaceFlavors) {
          val componentFlavors = flavorsByComponent.getOrPut(flavor.componentName) { ArrayList() }
          // Calls the flavor's bitmap provider with an empty byte array and runs the result
          // through zzT. The icon is loaded once here, and RecyclableDrawableProvider keeps the
          // loader to load it again.
          val loadIcon: suspend () -> BitmapDrawable? = {
            flavor.bitmapProvider(ByteArray(0))?.zzT()?.let { BitmapDrawable(zzk, it) }
          }
          val icon = loadIcon()
          componentFlavors.add(
            if (icon == null) {
              null
            } else {
              WatchFaceFlavor(flavor.id, icon, RecyclableDrawableProvider(loadIcon, zzh))
            },
          )
        }
        val flavors = flavorsByComponent.mapValues { it.value.filterNotNull() }
        // Entries for a component already in zzv are replaced. A face with no flavors gets an
        // empty list.
        zzv.putAll(
          watchFaces.map { (_, payload) ->
            val watchFace = zzQ(payload)
            val watchFaceWithFlavors = watchFace.copy(flavors = flavors[watchFace.componentName] ?: emptyList())
            watchFaceWithFlavors.componentName to watchFaceWithFlavors
          },
        )
        zzy = result.orderedFavoritesId.map { it as Int }
        val orderTag = WatchFacesModelTags.getTAG()
        if (Log.isLoggable(orderTag, Log.INFO)) {
          "Favorites list order set to $zzy".chunked(4064 - orderTag.length).forEach { Log.i(orderTag, it) }
        }
        // zzA is rebuilt from all of zzz, including entries an earlier listener call stored.
        // Favorites whose face is not in zzv are left out.
        zzz.putAll(favoriteInfos)
        zzA.putAll(
          zzz.toMap()
            .mapValues { (_, favoriteInfo) -> zzP(favoriteInfo) }
            .filterValues { it != null }
            .mapValues { it.value as WatchFaceInfo },
        )

        val TAG2 = WatchFacesModelTags.getTAG()
        if (Log.isLoggable(TAG2, Log.INFO)) {
          "Favorite watch faces details: $zzA".chunked(4064 - TAG2.length).forEach { Log.i(TAG2, it) }
        }

        // The listeners are registered before zzM runs, so a value zzW has already set is newer
        // and is kept.
        zzw = zzw ?: activeFavoriteId
        zzx = zzx ?: activeWatchFaceComponent
      }
      // A failed read leaves the model as it is; the listeners still bring later changes.
      WatchFaceResult.UnknownStatusHolder -> {}
    }
  }

  /**
   * Collects the providers flow in zzs and suspends until the first emission. If the flow never
   * emits, zzS stays here, and no listener is registered and no data is loaded.
   */
  private suspend fun zzN() {
    val providersReady = CompletableDeferred<Unit>()
    zzl.providers
      .onEach { providers ->
        complicationProviders = providers
        providersReady.complete(Unit)
      }
      .launchIn(zzs)
    providersReady.await()
  }

  /**
   * Only logs; no photo data is fetched.
   */
  private suspend fun zzO() {
    val TAG = WatchFacesModelTags.getTAG()
    val POLL_LOG_MESSAGE = "isPhotosDwfEnabled=false, will not fetch photos data"
    if (Log.isLoggable(
        TAG,
        if (LogFlags.isUserBuild()) {
          Log.DEBUG
        } else {
          Log.INFO
        },
      )
    ) {
      POLL_LOG_MESSAGE.chunked(4064 - TAG.length).forEach { Log.d(TAG, it) }
    }
  }

  /**
   * Builds a favorite's details from its face in zzv, found by a search over all values. It
   * returns null when that face is absent.
   */
  private suspend fun zzP(favoriteInfo: WatchFaceFavoriteInfo): WatchFaceInfo? {
    val match =
      zzv.values.find { it.componentName == favoriteInfo.componentName }
    if (match == null) {
      val TAG = WatchFacesModelTags.getTAG()
      if (Log.isLoggable(TAG, Log.INFO)) {
        "No corresponding watch face available. Skipping favorite. "
          .chunked(4064 - TAG.length)
          .forEach { Log.i(TAG, it) }
      }
      return null
    }
    // A round watch gets a circular preview; a fetch that takes longer than zzd gives none.
    val loadPreview: suspend () -> BitmapDrawable? = {
      withTimeoutOrNull(zzd) {
        // A favorite without a preview asset gets a null preview.
        favoriteInfo.previewDataItemAsset?.let { zzg.getBitmapFromDataItemAsset(it) }?.zzT()
      }?.let { BitmapDrawable(zzk, it) }
    }
    val previewProvider = RecyclableDrawableProvider(loadPreview, zzh)
    // When zzn.optimizeWatchFacePreviews is true, no preview is loaded now. previewProvider keeps the loader so the
    // preview can still be loaded on demand.
    val preview = if (zzn.optimizeWatchFacePreviews) null else loadPreview()
    // Catalog fields come from the matching face. The favorite id, instance id, preview and editor
    // come from the favorite. An editor factory exists only when the face supports the built-in
    // editor.
    return WatchFaceInfo(
      match.displayName,
      match.packageName,
      match.className,
      favoriteInfo.favoriteId,
      preview,
      match.supportsMultipleFavoriteInstances,
      match.supportsBuiltInEditor,
      match.thirdPartyWatchFaceConfigModel,
      match.companionConfigAction,
      match.rank,
      match.promoPosition,
      if (match.supportsBuiltInEditor) { favorite -> createEditor(favorite, favoriteInfo) } else null,
      previewProvider,
      favoriteInfo.instanceId,
      match.isRestricted,
    )
  }

  /** The live editor of a favorite, with the complications and style the favorite carries. */
  private fun createEditor(favorite: WatchFaceInfo, favoriteInfo: WatchFaceFavoriteInfo): LiveWatchFaceEditorImpl =
    LiveWatchFaceEditorImpl(
      favorite,
      favoriteInfo.complicationInfoList.map { zzgs.parseFrom((it as com.google.protobuf.ByteString).toByteArray()) },
      favoriteInfo.watchFaceStyle,
      zzf, zzK, zzh, zzk, complicationProviders, zzL, zzo,
    )

  /**
   * Builds a catalog entry from a data item payload.
   */
  private suspend fun zzQ(watchFace: UpdatedWatchFaceDataItemPayload): WatchFace {
    val configModel =
      ThirdPartyWatchFaceConfigModel(
        zzf,
        zze,
        ComponentName(watchFace.packageName, watchFace.className),
        if (watchFace.hasCompanionConfigAction()) watchFace.companionConfigAction else null,
      )
    // The loader always yields null, so a catalog face never has a preview, whatever zzn says.
    val loadPreview: suspend () -> BitmapDrawable? = { null }
    val preview = if (zzn.optimizeWatchFacePreviews) null else loadPreview()
    val created =
      WatchFace(
        watchFace.displayName,
        watchFace.packageName,
        watchFace.className,
        preview,
        RecyclableDrawableProvider(loadPreview, zzh),
        watchFace.supportsMultipleFavoriteInstances,
        watchFace.watchFaceType == 1 && watchFace.isEditable,
        configModel,
        watchFace.companionConfigAction,
        watchFace.rank,
        watchFace.promoPosition,
        isRestricted = zzag(watchFace),
      )
    val TAG = WatchFacesModelTags.getTAG()
    if (Log.isLoggable(TAG, Log.INFO)) {
      "Created WatchFace: $created".chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    return created
  }

  /**
   * Rebuilds details for every favorite naming the changed component. A favorite whose build
   * returns null keeps any entry it already had in zzA.
   */
  private suspend fun zzR(changedComponent: ComponentName) {
    val watchFacesRelatedToChangedComponent = zzz.filterValues { it.componentName == changedComponent }
    watchFacesRelatedToChangedComponent.forEach { (favoriteId, favoriteInfo) ->
      val watchFace = zzP(favoriteInfo) ?: return@forEach
      val TAG = WatchFacesModelTags.getTAG()
      if (Log.isLoggable(TAG, Log.INFO)) {
        "Adding favorite for ID=$favoriteId now that watch face is available."
          .chunked(4064 - TAG.length)
          .forEach { Log.i(TAG, it) }
      }
      zzA[favoriteId] = watchFace
    }
  }

  /**
   * The order of the setup matters. zzN comes first, so complicationProviders is set before
   * anything can create an editor. The listeners come before zzM, so changes made during the
   * initial read are not missed. Then the active face, catalog and favorites streams are
   * published.
   */
  private suspend fun zzS() {
    zzg.requestWatchFaceDataUpdate(zzf)
    if (zzt) {
      return
    }
    // Set before the first suspension point. A second zzS launched on the same main dispatcher
    // then returns early instead of registering the listeners twice.
    zzt = true
    val watchFaceEditingFlow =
      zzJ.getEvents().onEach { zzH.setValue(it) }
    // This collector runs in its own scope on the main dispatcher, not in zzs.
    watchFaceEditingFlow.launchIn(CoroutineScope(zzh.dispatcher))
    zzN()
    zzg.registerWatchFaceListener(zzf, ::zzaa, ::zzab)
    zzg.registerFavoriteInfoListener(zzf, ::zzX, ::zzY)
    zzg.registerFlavorListener(zzf, ::onFlavorAdded, ::zzac)
    zzg.registerFavoritesOrderListener(zzf, ::zzZ)
    zzg.registerActiveWatchFaceListener(zzf, ::zzW)
    zzM()
    zzad()
    zzO()
    zzaf()
    zzae()
  }

  /**
   * Awaits the screen info on every call. On a circular screen the bitmap goes through
   * zzbjj.zza.zzd; otherwise it is returned unchanged.
   */
  private suspend fun Bitmap.zzT(): Bitmap {
    val TAG = WatchFacesModelTags.getTAG()
    val POLL_LOG_MESSAGE = "in maybeToCircularBitmap"
    if (Log.isLoggable(TAG, Log.INFO)) {
      POLL_LOG_MESSAGE.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    val isCircularWatch = zzm.await().isCircular
    val circularTag = WatchFacesModelTags.getTAG()
    if (Log.isLoggable(circularTag, Log.INFO)) {
      "isCircular $isCircularWatch".chunked(4064 - circularTag.length).forEach { Log.i(circularTag, it) }
    }
    return if (isCircularWatch) {
      zzbjj.zza.zzd(this)
    } else {
      this
    }
  }

  /**
   * Ids without built details are skipped. With zzy = [3, 8, 5] and details only for 3 and 5, the
   * result is [info 3, info 5].
   */
  private fun zzU(): List<WatchFaceInfo> = zzy.mapNotNull { zzA[it] }

  /**
   * Removes the details of every favorite of the removed component, but not its raw info in zzz.
   * If the face comes back, zzL rebuilds those favorites through zzR.
   */
  private fun zzV(componentName: ComponentName) {
    val originalSize = zzA.size
    zzA.values.removeAll { it.getComponentName() == componentName }
    val difference = (originalSize - zzA.size)
    if (difference != 0) {
      val TAG = WatchFacesModelTags.getTAG()
      if (Log.isLoggable(TAG, Log.INFO)) {
        "Removed $difference favorites after watch face removal."
          .chunked(4064 - TAG.length)
          .forEach { Log.i(TAG, it) }
      }
    }
  }

  /**
   * The watch's report replaces both active values, and all three streams are republished.
   */
  private fun zzW(
    activeWatchFaceComponent: ActiveWatchFaceInfo,
  ) {
    val TAG = WatchFacesModelTags.getTAG()
    if (Log.isLoggable(TAG, Log.INFO)) {
      val POLL_LOG_MESSAGE =
        "Got active watch face changed to ${activeWatchFaceComponent.favoriteId}, ${activeWatchFaceComponent.componentName}"
      POLL_LOG_MESSAGE.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    zzw = activeWatchFaceComponent.favoriteId
    zzx = activeWatchFaceComponent.componentName
    zzaf()
    zzae()
    zzad()
  }

  private fun zzX(credentials: WatchFaceFavoriteInfo) {
    val TAG = WatchFacesModelTags.getTAG()
    if (Log.isLoggable(TAG, Log.INFO)) {
      val POLL_LOG_MESSAGE = "Got favorites info changed: $credentials"
      POLL_LOG_MESSAGE.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    // The raw info is stored right away. The details are built in a coroutine because zzP
    // suspends.
    zzz[credentials.favoriteId] = credentials
    zzs.launch {
      val favorite = zzP(credentials)
      // If no face matches, an older entry for this id stays in zzA.
      if (favorite != null) {
        zzA[credentials.favoriteId] = favorite
      }
      zzae()
      zzad()
    }
  }

  /**
   * Drops both the raw info and the details. zzy keeps the id until a new order arrives, but zzU
   * skips it.
   */
  private fun zzY(favoriteId: Int) {
    val TAG = WatchFacesModelTags.getTAG()
    if (Log.isLoggable(TAG, Log.INFO)) {
      val POLL_LOG_MESSAGE = "Got favorites data item deleted for favoriteId: $favoriteId."
      POLL_LOG_MESSAGE.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    zzz.remove(favoriteId)
    zzA.remove(favoriteId)
    zzae()
    zzad()
  }

  private fun zzZ(watchFaceIdsInOrder: List<Int>) {
    // Copies the list, so later changes to the caller's list do not reach zzy.
    zzy = watchFaceIdsInOrder.toList()
    val TAG = WatchFacesModelTags.getTAG()
    if (Log.isLoggable(TAG, Log.INFO)) {
      val POLL_LOG_MESSAGE = "Favorites list order changed to: $zzy"
      POLL_LOG_MESSAGE.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    zzae()
  }

  /**
   * The path is only logged; the component comes from the payload.
   */
  private fun zzaa(
    path: String,
    restrictedWatchface: UpdatedWatchFaceDataItemPayload,
  ) {
    val TAG = WatchFacesModelTags.getTAG()
    if (Log.isLoggable(TAG, Log.INFO)) {
      val POLL_LOG_MESSAGE = "Got watch face added/changed with path: $path"
      POLL_LOG_MESSAGE.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    zzs.launch {
      zzL(restrictedWatchface)
      zzaf()
      zzae()
      zzad()
    }
  }

  /**
   * The component is taken from the path by zzJ inside onWatchFaceRemoved.
   */
  private fun zzab(path: String) {
    val TAG = WatchFacesModelTags.getTAG()
    if (Log.isLoggable(TAG, Log.INFO)) {
      val POLL_LOG_MESSAGE = "Got watch face deleted with path: $path"
      POLL_LOG_MESSAGE.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    zzs.launch {
      onWatchFaceRemoved(path)
      zzaf()
      zzae()
      zzad()
    }
  }

  private fun onFlavorAdded(flavor: WatchFaceFlavorInfo) {
    zzs.launch {}
  }

  private fun zzac(path: String) {
    val TAG = WatchFacesModelTags.getTAG()
    if (Log.isLoggable(TAG, Log.INFO)) {
      val POLL_LOG_MESSAGE = "Flavor deleted: $path"
      POLL_LOG_MESSAGE.chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    val flavorId = path.split("/").last()
    val componentName =
      path
        .split("/")
        .drop(1)
        .take(2)
        .let { ComponentName(it[0], it[1]) }
    zzs.launch { }
  }

  /**
   * A path for a component not in zzv changes no favorites.
   */
  private fun onWatchFaceRemoved(path: String) {
    val removed = zzv.remove(zzJ(path))
    if (removed != null) {
      zzV(removed.componentName)
    }
  }

  private fun hasFavoriteDetails(favoriteId: Int): Boolean = zzA.containsKey(favoriteId)

  /**
   * Publishes only when the value differs from the current one.
   */
  private fun zzad() {
    val activeFavorite = zzK()
    if (activeFavorite != zzE.getValue()) {
      zzE.setValue(activeFavorite)
    }
  }

  /**
   * Publishes on every call, even when the list has not changed.
   */
  private fun zzae() {
    val TAG = WatchFacesModelTags.getTAG()
    if (Log.isLoggable(TAG, Log.INFO)) {
      ("Updating favorites stream with list of size "+"${zzU().size}: ${zzU().map { it.displayName }}").chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    zzD.setValue(zzU())
  }

  /**
   * Sorts in two passes. The first sorts by display name with the locale's collator. The second is
   * a stable sort by promo position, so names stay in order within the same position. A negative
   * position counts as zzv.size, which puts those faces after the promoted ones. With size 3,
   * C(0), A(-1) and B(-1) become C, A, B.
   */
  private fun zzaf() {
    val numToTake = zzv.size
    val watchFacesToShow =
      zzv.values
        .sortedWith(
          Comparator { first, second ->
            Collator.getInstance(zzj).compare(first.displayName, second.displayName)
          },
        )
        .sortedWith(
          Comparator { first, second ->
            val firstPosition = if (first.promoPosition >= 0) first.promoPosition else numToTake
            val secondPosition = if (second.promoPosition >= 0) second.promoPosition else numToTake
            firstPosition.compareTo(secondPosition)
          },
        )
    val TAG = WatchFacesModelTags.getTAG()
    if (Log.isLoggable(TAG, Log.INFO)) {
      ("Updating watch faces stream with: $watchFacesToShow").chunked(4064 - TAG.length).forEach { Log.i(TAG, it) }
    }
    zzC.setValue(watchFacesToShow)
  }

  /**
   * Returns the payload's restricted flag unchanged and logs it.
   */
  private fun zzag(watchFace: UpdatedWatchFaceDataItemPayload): Boolean {
    val TAG = WatchFacesModelTags.getTAG()
    if (Log.isLoggable(
        TAG,
        if (LogFlags.isUserBuild()) {
          Log.DEBUG
        } else {
          Log.INFO
        },
      )
    ) {
      "Watchface: ${watchFace.displayName} isRestricted: ${watchFace.isRestricted}"
        .chunked(4064 - TAG.length)
        .forEach { Log.d(TAG, it) }
    }
    return watchFace.isRestricted
  }

  internal companion object {
    /**
     * Timeout for a favorite's preview fetch in zzP. A slower fetch gives a null preview.
     */
    private val zzd: Duration = 30.seconds
  }
}
