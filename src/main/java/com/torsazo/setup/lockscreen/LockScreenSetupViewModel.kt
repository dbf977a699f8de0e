/*
 * Drives the lock screen setup page by passing the user's PIN or gesture choice, retries and skips
 * to the navigator's current LockScreenSetupStep, and by publishing the page's title, instruction,
 * icon, buttons and layout visibility as LiveData. Two fields hold shared state: lockScreenType
 * records the last choice so a retry can replay it, and currentState decides what skip and retry
 * do. The show and reset methods each rewrite only some of the LiveData fields, so what the page
 * shows depends on which of them ran last. If the current step is not a lock screen step, every
 * call to the step is skipped.
 */
package com.torsazo.setup.lockscreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.libraries.wear.companion.lockscreen.LockScreenType
import com.google.android.libraries.wear.companion.setup.LockScreenSetupStep
import com.torsazo.android.common.utils.Logger
import com.torsazo.setup.ConfirmableViewModel
import com.torsazo.setup.WatchSetupState
import setup.SetupNavigator
import setupres.R

internal class LockScreenSetupViewModel(
    private val watchSetupState: WatchSetupState,
    setupNavigator: SetupNavigator,
) : ConfirmableViewModel() {

    /**
     * The safe cast yields null when the navigator's current step is of another type. Every step
     * call then short-circuits through ?. and does nothing, and statusLiveData is null.
     */
    private var setupStep: LockScreenSetupStep? =
        setupNavigator.currentStep as? LockScreenSetupStep

    /**
     * Stays null until a select method runs. While it is null, retry does nothing and
     * showLockScreenResult leaves the instruction unchanged.
     */
    private var lockScreenType: LockScreenType? = null

    /**
     * Read once at construction, so a later change on the navigator has no effect here.
     */
    private val backAllowed: Boolean = setupNavigator.isEmulatorMode

    /**
     * Retry and skip both branch on this value. It starts at Idle, where skip asks the step to skip
     * and retry does nothing.
     */
    var currentState: LockScreenSetupStep.Status = LockScreenSetupStep.Status.Idle

    // Required unless back navigation is allowed or the step accepts going back.
    override val isRequired: Boolean
        get() = backAllowed || setupStep?.navigateBack() == false

    /**
     * These start values are the ones resetToStart restores, except nextButtonEnabled,
     * infoLayoutVisible and actionLayoutVisible, which resetToStart leaves alone.
     */
    private val _loadIndicatorLiveData = MutableLiveData(true)
    private val _instructionResIdLiveData = MutableLiveData(R.string.yt_setup_lock_screen_default_description)
    private val _statusIconResIdLiveData = MutableLiveData(R.drawable.yt_setup_ic_check_success)
    private val _statusIconBackgroundResIdLiveData =
        MutableLiveData(android.R.color.white)
    private val _skipButtonVisibleLiveData = MutableLiveData(false)
    private val _nextButtonEnabledLiveData = MutableLiveData(true)
    private val _nextButtonBackgroundResIdLiveData = MutableLiveData(R.string.yt_setup_lock_screen_next_button)
    private val _infoLayoutVisibleLiveData = MutableLiveData(true)
    private val _actionLayoutVisibleLiveData = MutableLiveData(false)
    private val _pageTitleResIdLiveData = MutableLiveData(R.string.yt_setup_lock_screen_result_title)

    /**
     * Read-only views over the mutable fields, so only this class can change what the page shows.
     */
    val loadingVisibleLiveData: LiveData<Boolean> = _loadIndicatorLiveData
    val instructionResIdLiveData: LiveData<Int> = _instructionResIdLiveData
    val statusIconResIdLiveData: LiveData<Int> = _statusIconResIdLiveData
    val statusIconBackgroundResIdLiveData: LiveData<Int> =
        _statusIconBackgroundResIdLiveData
    val skipButtonVisibleLiveData: LiveData<Boolean> = _skipButtonVisibleLiveData
    val nextButtonEnabledLiveData: LiveData<Boolean> = _nextButtonEnabledLiveData
    val nextButtonBackgroundResIdLiveData: LiveData<Int> =
        _nextButtonBackgroundResIdLiveData
    val pageTitleResIdLiveData: LiveData<Int> = _pageTitleResIdLiveData
    val infoLayoutVisibleLiveData: LiveData<Boolean> = _infoLayoutVisibleLiveData
    val actionLayoutVisibleLiveData: LiveData<Boolean> = _actionLayoutVisibleLiveData

    /**
     * Reads the step's status on every access. The result is null if there is no step or if the
     * step reports no status.
     */
    val statusLiveData: LiveData<LockScreenSetupStep.Status>?
        get() {
            val status = setupStep?.status

            return status?.toLiveData()
        }

    fun selectGestureLock() {
        // The type is stored before the step is called so a retry in state Failed can reissue the
        // same selection.
        lockScreenType = LockScreenType.GESTURE
        setupStep?.setUpLockScreen(LockScreenType.GESTURE)
        resetViews()
    }

    /**
     * Mirrors selectGestureLock. For example, a retry in state Failed with lockScreenType PIN
     * comes back here, stores PIN again, calls setUpLockScreen(PIN) and switches the page to its
     * action layout through resetViews.
     */
    fun selectPinLock() {
        lockScreenType = LockScreenType.PIN
        setupStep?.setUpLockScreen(LockScreenType.PIN)
        resetViews()
    }

    /**
     * Only state Failed triggers a retry. Every other state ignores it.
     */
    fun retryLockScreenSetup() {
        when (currentState) {
            LockScreenSetupStep.Status.Skipped, LockScreenSetupStep.Status.Completed, LockScreenSetupStep.Status.Idle -> Unit
            is LockScreenSetupStep.Status.Failed -> when (lockScreenType) {
                LockScreenType.PIN -> selectPinLock()
                LockScreenType.GESTURE -> selectGestureLock()
                else -> Unit
            }
            else -> Unit
        }
    }

    /**
     * In state Failed the page returns to its start state without calling the step. In Idle the step
     * is asked to skip.
     */
    fun onSkip() {
        // The else branch catches any other Status subtype, which is then ignored.
        when (currentState) {
            LockScreenSetupStep.Status.Skipped, LockScreenSetupStep.Status.Completed -> Unit
            is LockScreenSetupStep.Status.Failed -> resetToStart()
            LockScreenSetupStep.Status.Idle -> {
                // An exception from skip is logged and swallowed, so the page and currentState
                // stay as they were.
                try {
                    setupStep?.skip()
                } catch (e: Exception) {
                    Logger.warn(TAG, e, "skip")
                }
            }
            else -> Unit
        }
    }

    fun onSetupSuccess() {
        Logger.debug(TAG, "onSuccess")
        // A failure in finish is only logged. The configured flag below is still set to true.
        try {
            setupStep?.finish()
        } catch (e: Exception) {
            Logger.warn(TAG, e, "finish")
        }
        watchSetupState.isLockScreenConfigured = true
    }

    /**
     * Shows the info layout with a green icon background, an enabled next button and a visible
     * skip button, and it leaves the loading indicator unchanged.
     */
    fun showPreparing() {
        _infoLayoutVisibleLiveData.value = true
        _actionLayoutVisibleLiveData.value = false
        _pageTitleResIdLiveData.value = R.string.yt_setup_lock_screen_preparing_title
        _instructionResIdLiveData.value = R.string.lock_screen_result_checking_settings_prompt
        _statusIconResIdLiveData.value = R.drawable.yt_setup_ic_check_success
        _statusIconBackgroundResIdLiveData.value = R.color.yb_setup_light_green
        _nextButtonEnabledLiveData.value = true
        _nextButtonBackgroundResIdLiveData.value = R.string.yt_setup_lock_screen_preparing_button
        _skipButtonVisibleLiveData.value = true
    }

    /**
     * Hides the loading indicator and the info layout, shows the action layout, and disables next
     * and hides skip while the step works on the chosen lock.
     */
    private fun resetViews() {
        _loadIndicatorLiveData.value = false
        _pageTitleResIdLiveData.value = R.string.yt_setup_lock_screen_title
        _instructionResIdLiveData.value = R.string.yt_setup_lock_screen_title
        _skipButtonVisibleLiveData.value = false
        _nextButtonEnabledLiveData.value = false
        _infoLayoutVisibleLiveData.value = false
        _actionLayoutVisibleLiveData.value = true
    }

    /**
     * Turns on the info layout with the success icon on white. The next button and skip visibility
     * are not changed here.
     */
    fun showLockScreenResult() {
        _infoLayoutVisibleLiveData.value = true
        _actionLayoutVisibleLiveData.value = false
        _pageTitleResIdLiveData.value = R.string.yt_setup_lock_screen_result_title
        _statusIconResIdLiveData.value = R.drawable.yt_setup_ic_check_success
        _statusIconBackgroundResIdLiveData.value = android.R.color.white
        // The instruction is picked by the stored type: PIN shows the PIN prompt and GESTURE shows
        // the gesture prompt.
        when (lockScreenType) {
            LockScreenType.PIN -> _instructionResIdLiveData.value =
                R.string.lock_screen_result_pin_success_prompt

            LockScreenType.GESTURE -> _instructionResIdLiveData.value =
                R.string.lock_screen_result_gesture_success_prompt

            else -> Unit
        }
    }

    fun resetToStart() {
        // Within this class, this is the only place currentState is assigned. Setting it to Idle
        // means a later onSkip asks the step to skip and a later retry does nothing.
        currentState = LockScreenSetupStep.Status.Idle
        _pageTitleResIdLiveData.value = R.string.yt_setup_lock_screen_result_title
        _instructionResIdLiveData.value = R.string.yt_setup_lock_screen_default_description
        _statusIconResIdLiveData.value = R.drawable.yt_setup_ic_check_success
        _statusIconBackgroundResIdLiveData.value = android.R.color.white
        _nextButtonBackgroundResIdLiveData.value = R.string.yt_setup_lock_screen_next_button
        _loadIndicatorLiveData.value = true
        _skipButtonVisibleLiveData.value = false
    }

    companion object {
        private const val TAG = "LockScreenVM"
    }
}
