/*
 * An optional setup step that requests a permission through PermissionManager and is available
 * only while that permission is not granted. onStepStarted must run before finish, skip or
 * navigateBack, because they use the lateinit navigator it stores. requestPermission sets the
 * status to Requesting and subscribes SmsPermissionResultHandler to the permission results.
 * finish, skip and a successful back navigation dispose that subscription. The status starts as
 * Granted and is published as a StateFlow.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.companion.setup.PermissionSetupStep.Status
import permission.PermissionManager
import reactive.Disposable
import reactive.StateFlow
import app.setup.OptionalPermissionStep
import app.setup.SetupNavigator

class SmsPermissionSetupStep(private val permissionManager: PermissionManager) : OptionalPermissionStep() {
    private lateinit var stepCompletionProvider: SetupNavigator
    /**
     * Subscription to permission results. It is null until requestPermission first runs.
     */
    private var accessGrantedStreamDisposable: Disposable? = null

    /**
     * Because of this initial value, status reads Granted before any request is made.
     */
    private val statusHolder = LatestValueStore<Status>(Status.Granted)
    override val status: StateFlow<Status> = statusHolder.toCurrentFlowable()

    /**
     * Does nothing when there is no subscription or it is already disposed. The reference is kept
     * after disposal, so repeated calls are harmless.
     */
    private fun disposeAccessGrantedStream() {
        accessGrantedStreamDisposable?.let { disposable ->
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    override fun finish() {
        disposeAccessGrantedStream()
        this.stepCompletionProvider.finish();
    }

    override fun isAvailable(): Boolean {
        return !permissionManager.isGranted()
    }

    override fun navigateBack(): Boolean {
        val status = this.statusHolder.value;
        // Back navigation is refused while a request is pending. Otherwise the navigator decides,
        // and the subscription is dropped only if the navigator actually went back.
        if (status is Status.Requesting || !stepCompletionProvider.navigateBack()) {
            return false
        } else {
            disposeAccessGrantedStream()
            return true
        }
    }

    override fun onStepStarted(stepCompletionProvider: SetupNavigator) {
        this.stepCompletionProvider = stepCompletionProvider
    }

    override fun requestPermission() {
        val accessGrantedStreamStatus = this.statusHolder.value
        // A second request while one is pending throws, rather than opening a second subscription.
        if (accessGrantedStreamStatus == Status.Requesting) {
            throw IllegalStateException("Attempting to request permission while request is in progress.")
        } else {
            this.statusHolder.value = Status.Requesting
            // The handler receives this step, and getStatusHolder gives code outside the class
            // access to its status store.
            accessGrantedStreamDisposable = permissionManager.requestPermissionResults().subscribe(SmsPermissionResultHandler(this))
        }
    }

    override fun skip() {
        disposeAccessGrantedStream()
        stepCompletionProvider.finish()
    }

    override fun toString(): String {
        // Calls isAvailable, so each toString queries permissionManager.
        val available = this.isAvailable()
        val status = this.statusHolder.value
        return "SmsPermissionSetupStep(available=$available, status=$status)"
    }

    public companion object {
        /**
         * Exposes the mutable status store, not the read-only flow, to code outside the class.
         */
        fun getStatusHolder(step: SmsPermissionSetupStep) = step.statusHolder
    }
}
