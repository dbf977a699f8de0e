/*
 * Starts assistant setup for one paired watch and reports the outcome through a single-value
 * observable. The init block fills the three lateinit collaborators from the service registry, so
 * they are set before startAssistantSetup runs. startAssistantSetup resolves the watch and its MAC
 * address, builds the fallback setup intent and hands a launch step to the invisible activity
 * provider. The launch happens only when that callback receives a host activity and its result
 * registry. launchSetupIntent then writes the outcome into the state store behind the returned
 * observable.
 */
package com.google.android.gms.internal.wear_companion

import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistry
import assistant.GoogleAssistantModel
import com.google.android.libraries.wear.companion.assistant.ErrorCode
import com.google.android.libraries.wear.companion.watch.WatchApi
import reactive.Observable
import result.Result2

/** Starts the Google Assistant setup for the watch with the given peer id. */
class AssistantSetupController(private val peerId: String) : GoogleAssistantModel {

    lateinit var invisibleActivityProvider: InvisibleActivityProvider

    lateinit var googleAssistantIntentProvider: GoogleAssistantIntentProvider

    lateinit var watchApi: WatchApi

    /**
     * Looks up an injector keyed by this class and lets it fill the lateinit fields. A missing
     * injector ends in IllegalArgumentException, so construction fails instead of leaving the
     * fields unset.
     */
    init {
        ServiceRegistry.ensureInitialized()
        val injectorProvider =
            ServiceRegistry.injectorHolder.getMap()[AssistantSetupController::class.java] as javax.inject.Provider<*>?
        val injector = injectorProvider?.get() as ValueSink<AssistantSetupController>?
        injector?.accept(this)
            ?: throw IllegalArgumentException("Invalid type")
    }

    /**
     * Result callback for the launched setup screen: it closes the host activity first, then logs
     * only the result code.
     */
    private fun finishOnResult(activity: ComponentActivity, activityResult: ActivityResult) {
        activity.finish()
        // With a 10-character tag, each log chunk holds at most 4054 characters.
        val tag = AssistantLogTag.get()
        if (Log.isLoggable(tag, Log.INFO)) {
            // Long messages are split to fit the log line limit
            "finish with result: ${activityResult.resultCode}".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }
    }

    private fun launchSetupIntent(
        intent: Intent,
        resultSettable: StateStore<Result2<Unit, ErrorCode>>,
        activity: ComponentActivity,
        assistantActivityResultRegistry: ActivityResultRegistry
    ) {
        // The fixed key means every call registers under the same name, with the host activity as
        // lifecycle owner.
        val launcher =
            assistantActivityResultRegistry.register(
                "GoogleAssistantModel",
                activity,
                androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
            ) { result ->
                finishOnResult(activity, result)
            }
        try {
            val tag = AssistantLogTag.get()
            if (Log.isLoggable(tag, Log.INFO)) {
                "launching assistant settings setup".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
            }
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            // launch throws when no activity can handle the intent. The host activity is then
            // closed and the store is given UNSUPPORTED_API_ERROR.
            activity.finish()
            val tag = AssistantLogTag.get()
            if (Log.isLoggable(tag, Log.ERROR)) {
                "could not find assistant OOBE activity".chunked(4064 - tag.length).forEach { Log.e(tag, it) }
            }
            resultSettable.setValue(Result2.failure(ErrorCode.UNSUPPORTED_API_ERROR))
        }
        resultSettable.setValue(Result2.success(Unit))
    }

    override fun startAssistantSetup(): Observable<Result2<Unit, ErrorCode>> {
        val tag = AssistantLogTag.get()
        if (Log.isLoggable(tag, Log.INFO)) {
            "assistant settings setup, peerId: $peerId".chunked(4064 - tag.length).forEach { Log.i(tag, it) }
        }

        // Starts as null; only launchSetupIntent writes to it.
        val resultSettable = StateStore<Result2<Unit, ErrorCode>>(null)

        val watchNodeId = peerId

        // Both checkNotNull lookups throw IllegalStateException before any callback is registered.
        // A missing watch or address therefore fails this call itself, not the returned
        // observable.
        val watch = checkNotNull(watchApi.getWatchByPeerId(watchNodeId)) { "Watch is required for assistant setup" }

        val macAddress =
            checkNotNull(watch.macAddress.orNull()) { "Current watch has no address" }

        val intent = googleAssistantIntentProvider.getFallbackSetupIntent(watchNodeId, macAddress)
        // Launching is deferred to this callback, which receives the host activity and its result
        // registry.
        invisibleActivityProvider.setCallback { activity, assistantActivityResultRegistry ->
            launchSetupIntent(
                intent,
                resultSettable,
                activity,
                assistantActivityResultRegistry
            )
        }

        return resultSettable.toSingle() as Observable<Result2<Unit, ErrorCode>>
    }
}
