/*
 * Exposes a watch's current lock screen type and drives lock screen setup for the peer given at
 * construction. Dependencies arrive through a ValueSink looked up in ServiceRegistry during init,
 * so they must not be used before that has run. The current lock type comes from the watch's lock
 * status setting, which collectLockStatus maps into the subject behind currentlyActiveLockScreen.
 * setLockScreen combines the controller's configuration flow with that stream through two shared
 * flags, and publishes the states into a LatestValueStore.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.clockwork.api.common.settings.LockStatusApi
import com.google.android.clockwork.api.common.settings.LockType
import com.google.android.libraries.wear.companion.lockscreen.LockScreenConfigurationState
import com.google.android.libraries.wear.companion.lockscreen.LockScreenType
import com.google.android.libraries.wear.protogen.manager.SettingResult
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import lockscreen.LockScreenModel
import app.settings.SettingManager
import app.companion.WatchSetting
import reactive.Observable
import reactive.StateFlow
import reactive.Disposable
import reactive.ObservableFlow
import result.Result2

internal class LockScreenModelImpl(private val peerId: String) : LockScreenModel {

  /**
   * The subject gets startSettingFlow and cancelSettingFlow as callbacks plus a null third
   * argument; lock values only reach it through collectLockStatus.
   */
  internal val subject = BehaviorSubjectState<Result2<LockScreenType, Unit>>({ startSettingFlow() }, { cancelSettingFlow() }, null)

  init {
    ServiceRegistry.ensureInitialized()
    // A missing map entry, or a provider that yields null, ends in IllegalArgumentException.
    @Suppress("UNCHECKED_CAST")
    val holder = (ServiceRegistry.injectorHolder.getMap()[LockScreenModelImpl::class.java] as javax.inject.Provider<*>?)
      ?.get() as ValueSink<LockScreenModelImpl>?
      ?: throw IllegalArgumentException("Invalid type")
    // Runs after subject exists but before currentlyActiveLockScreen is assigned, following
    // declaration order; the @Inject fields below are assigned nowhere else in this class.
    holder.accept(this)
  }

  @get:JvmName("getSettingManager")
  @Inject
  lateinit var settingManager: SettingManager

  @get:JvmName("getMainCoroutineDispatcher")
  @Inject
  lateinit var mainCoroutineDispatcher: MainDispatcherHolder

  @get:JvmName("getLockScreenManager")
  @Inject
  lateinit var lockScreenManager: LockScreenController

  override val currentlyActiveLockScreen: StateFlow<Result2<LockScreenType, Unit>?> = subject.asStream()

  private lateinit var settingFlow: Flow<SettingResult<WatchSetting>>

  /**
   * Set only by startSettingFlow, which must therefore run before cancelSettingFlow reads it.
   */
  private lateinit var settingFlowJob: Job

  private fun startSettingFlow() {
    settingFlow = settingManager.observeWatchSpecific(
      LockStatusApi.SETTING_LOCK_STATUS, peerId).toFlow()
    // The collection runs in its own CoroutineScope on the main dispatcher and is stopped only
    // through settingFlowJob.
    settingFlowJob = settingFlow.onEach { collectLockStatus(it) }.launchIn(CoroutineScope(mainCoroutineDispatcher.dispatcher))
  }

  private fun cancelSettingFlow() {
    settingFlowJob.cancel()
  }

  override fun isLockScreenConfigurationSupported(): Observable<Boolean?> {
    val future = StateStore<Boolean>(null)
    CoroutineScope(mainCoroutineDispatcher.dispatcher).launch {
      future.setValue(lockScreenManager.prepareLockScreen() as Boolean)
    }
    // Returns at once; the store stays null until the launched coroutine writes
    // prepareLockScreen's result, cast to Boolean.
    return future.toSingle()
  }

  override fun setLockScreen(type: LockScreenType): StateFlow<LockScreenConfigurationState> {
    val tag = LockScreenLogTag.get()
    if (Log.isLoggable(tag, Log.INFO)) {
      // Long messages are split into chunks that fit a single log line.
      "Starting lock screen configuration for type $type".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
    }
    // The holder and the three Ref cells belong to this one call and are shared between the
    // observer and the flow callbacks, so concurrent setLockScreen calls keep separate state.
    val holder = LatestValueStore<LockScreenConfigurationState>(null)
    val addingLockedByProximity = Ref.BooleanRef()
    val configuringLockCalledEmpty = Ref.BooleanRef()
    val currentLockSubscription = Ref.ObjectRef<Disposable?>()
    val observer = ConfigurationStateObserver(
      type, addingLockedByProximity, configuringLockCalledEmpty, holder, currentLockSubscription)
    // Subscribed before the flow is launched, so currentLockSubscription is already set when the
    // catch block dereferences it with !!; null stream values are skipped.
    currentLockSubscription.element = currentlyActiveLockScreen.subscribe { it?.let(observer::invoke) }
    // Note the argument order: configuringLockCalledEmpty becomes pendingLockFlag and
    // addingLockedByProximity becomes configuredFlag. On an error, the lock subscription is
    // disposed only if CONFIGURED_NEW_LOCK_ON_WATCH has not yet arrived; otherwise it is kept.
    @Suppress("UNCHECKED_CAST")
    (lockScreenManager.observeLockScreen(peerId, type) as Flow<LockScreenConfigurationState>)
      .onEach { state: LockScreenConfigurationState -> onConfigurationState(state, configuringLockCalledEmpty, addingLockedByProximity, holder) }
      .catch { if (!configuringLockCalledEmpty.element) { currentLockSubscription.element!!.dispose() } }.launchIn(CoroutineScope(mainCoroutineDispatcher.dispatcher))
    // The caller gets the holder's stream straight away, and values appear as the observer and the
    // flow write them.
    return holder.toCurrentFlowable()
  }

  /**
   * Each setting result pushes exactly one lock screen result: failure(Unit) when the setting is
   * absent or the mode is UNKNOWN, success with the type otherwise.
   */
  private fun collectLockStatus(result: SettingResult<WatchSetting>) {
    // Example: a present setting whose mode is GESTURE yields LockScreenType.GESTURE; for an
    // absent result value is never read, so the !! only runs when isAbsent is false.
    val lockScreenType: LockScreenType? =
      if (result.isAbsent) null
      else when (result.value!!.getMode()) {
        LockType.UNKNOWN -> null
        LockType.NONE -> LockScreenType.NONE
        LockType.PIN -> LockScreenType.PIN
        LockType.GESTURE -> LockScreenType.GESTURE
      }
    if (lockScreenType == null) {
      val tag = LockScreenLogTag.get()
      if (Log.isLoggable(tag, Log.ERROR)) {
        // Both null cases push the same failure; only the logged text tells an absent setting
        // apart from an UNKNOWN mode.
        val message = if (result.isAbsent) "Current lock screen state not available." else "Failed to resolve lock screen type."
        message.chunked(4064 - tag.length).forEach { Log.e(tag, it) }
      }
    }
    subject.setValue(if (lockScreenType != null) Result2.success(lockScreenType) else Result2.failure(Unit))
  }

  /**
   * A finished configuration is only reported once the watch reports the new lock as well
   * (ConfigurationStateObserver sets the other flag); any other state is reported right away.
   */
  private fun onConfigurationState(
    state: LockScreenConfigurationState,
    pendingLockFlag: Ref.BooleanRef,
    configuredFlag: Ref.BooleanRef,
    configurationSink: LatestValueStore<LockScreenConfigurationState>,
  ) {
    val tag = LockScreenLogTag.get()
    if (Log.isLoggable(tag, Log.INFO)) {
      "Current configuration state: $state".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
    }
    // Example: if this state arrives while configuredFlag is still false, only pendingLockFlag is
    // set and nothing is emitted here.
    if (state == LockScreenConfigurationState.CONFIGURED_NEW_LOCK_ON_WATCH) {
      pendingLockFlag.element = true
      if (configuredFlag.element) configurationSink.setValue(state)
    } else {
      configurationSink.setValue(state)
    }
  }
}
