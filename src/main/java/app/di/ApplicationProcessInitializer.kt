/*
 * Brings up the SDK in the application process. It records the current process, then builds
 * AppComponent from the process, the application context and the configuration. It publishes that
 * component as the API provider and as the global injector. It then initializes WorkManager,
 * resets every startup listener and hands component objects to two API models. Log output uses a
 * tag pair and is split into chunks so that the tag and text fit in one log entry. The initialized
 * flag becomes true only after all steps finish, and getApiProvider refuses to answer before that.
 */
package app.di

import android.util.Log
import androidx.work.WorkManager
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.ExperimentalApiProviderModel
import com.google.android.gms.internal.wear_companion.CompanionInternalApiModel
import com.google.android.gms.internal.wear_companion.SdkConfigurationRestricted
import com.google.android.gms.internal.wear_companion.Tracer
import com.google.android.gms.internal.wear_companion.CompanionSdkTag
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import com.google.android.gms.internal.wear_companion.CurrentProcessCode
import com.google.android.libraries.wear.companion.apiprovider.CompanionApiProvider
import com.google.android.libraries.wear.companion.process.SdkProcess
import wear.process.toCode

/**
 * Initializes the application process, which contains our API surface.
 */
internal class ApplicationProcessInitializer : SdkInitializer {
    /**
     * Fixed to APPLICATION; during initialize it is also stored through CurrentProcessCode and
     * wrapped in ProcessHolder.
     */
    private val process = SdkProcess.APPLICATION
    /**
     * Set true only as the last step of initialize, so a failure partway through leaves it false
     * and getApiProvider keeps throwing.
     */
    private var initialized = false
    /**
     * Index 0 is the log tag and index 1 is a prefix holding the process code; every message is
     * written as prefix, space, text.
     */
    private val logTags = TagValidator.makeTagPair(CompanionSdkTag.getTag(), "[ProcessInit]:${process.toCode()}")
    /**
     * Assigned in initialize before initialized becomes true; the check in getApiProvider stops it
     * from being read while unassigned.
     */
    private lateinit var apiProvider: CompanionApiProvider

    override fun getProcess(): SdkProcess = process

    override fun isInitialized(): Boolean = initialized

    /**
     * API Provider for the application process. Will throw an [IllegalStateException] from an
     * uninitialized state.
     */
    override fun getApiProvider(): CompanionApiProvider {
        check(initialized) { "Companion SDK must be initialized before getting APIs" }
        return apiProvider
    }

    override fun initialize(configuration: SdkConfigurationRestricted) {
        // Chunk length is 4064 minus the prefix, one space and the tag; with a 12-character tag
        // and a 20-character prefix, each piece holds 4031 characters, and a shorter message stays
        // one piece.
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            val msgFormat = "Initializing Companion SDK process: $process (v2.25.3)"
            // Messages are split so that tag and message fit into one log entry
            msgFormat
                .chunked(4064 - logTags[1].length - 1 - logTags[0].length)
                .forEach { msg ->
                    Log.i(logTags[0], "${logTags[1]} $msg")
                }
        }

        // Set before the component is built and before any listener runs.
        CurrentProcessCode.set(process)

        val component =
            AppComponent.builder()
                .apply {
                    processHolder(ProcessHolder(process))
                    applicationContextProvider(ApplicationContextProvider(configuration.application))
                    configurationAccessor(ConfigurationAccessor(configuration))
                }.build()
        // Throws ClassCastException if the built component does not implement
        // CompanionApiProvider.
        apiProvider = component as CompanionApiProvider

        // Published before WorkManager starts and before the listeners run.
        ServiceRegistry.injectorHolder = component

        try {
            // User builds gate this on DEBUG loggability and other builds on INFO; either way the
            // message goes out through Log.d.
            if (if (LogFlags.isUserBuild()) Log.isLoggable(logTags[0], Log.DEBUG) else Log.isLoggable(logTags[0], Log.INFO)) {
                "Initializing WorkManager"
                    .chunked(4064 - logTags[1].length - 1 - logTags[0].length)
                    .forEach { msg ->
                        Log.d(logTags[0], "${logTags[1]} $msg")
                    }
            }
            // A repeated call throws IllegalStateException; the catch below logs it and setup
            // continues with the WorkManager that already exists.
            WorkManager.initialize(configuration.application, configuration.workManagerConfiguration)
        } catch (e: IllegalStateException) {
            if (Log.isLoggable(logTags[0], Log.ERROR)) {
                "Attempted to reinitialize WorkManager. WorkManager should only be initialized via the SDK. See public docs for WorkManager#initialize to disable other initialization paths. (This error may be unavoidable in unit tests, where it can be ignored)."
                    .chunked(4064 - logTags[1].length - 1 - logTags[0].length)
                    .forEach { msg ->
                        Log.e(logTags[0], "${logTags[1]} $msg", e)
                    }
            }
        }

        // Triggers all startup listeners
        if (if (LogFlags.isUserBuild()) Log.isLoggable(logTags[0], Log.DEBUG) else Log.isLoggable(logTags[0], Log.INFO)) {
            "Triggering startup listeners"
                .chunked(4064 - logTags[1].length - 1 - logTags[0].length)
                .forEach { msg ->
                    Log.d(logTags[0], "${logTags[1]} $msg")
                }
        }
        val listeners = component.getStartupListeners()
        val section = Tracer.createSection("ApplicationProcessSdkInitializer::startup")
        try {
            for (listener in listeners) {
                if (Log.isLoggable(logTags[0], Log.VERBOSE)) {
                    "Triggering listener: $listener"
                        .chunked(4064 - logTags[1].length - 1 - logTags[0].length)
                        .forEach { msg ->
                            Log.v(logTags[0], "${logTags[1]} $msg")
                        }
                }
                // Listeners are reset one at a time, in the order of the collection.
                listener.reset()
            }
        } finally {
            // Runs even if a reset throws; that exception then escapes initialize with initialized
            // still false.
            section.end()
        }

        if (if (LogFlags.isUserBuild()) Log.isLoggable(logTags[0], Log.DEBUG) else Log.isLoggable(logTags[0], Log.INFO)) {
            "Initializing ExperimentalApiProviderModel"
                .chunked(4064 - logTags[1].length - 1 - logTags[0].length)
                .forEach { msg ->
                    Log.d(logTags[0], "${logTags[1]} $msg")
                }
        }
        // The experimental model receives component.zza() only after all listeners have been
        // reset.
        ExperimentalApiProviderModel.zza.setApiProvider(component.zza())

        if (if (LogFlags.isUserBuild()) Log.isLoggable(logTags[0], Log.DEBUG) else Log.isLoggable(logTags[0], Log.INFO)) {
            "Initializing CompanionInternalApiModel"
                .chunked(4064 - logTags[1].length - 1 - logTags[0].length)
                .forEach { msg ->
                    Log.d(logTags[0], "${logTags[1]} $msg")
                }
        }
        // Four component objects are passed in this fixed order.
        CompanionInternalApiModel.zza.setApis(
            component.zzc(),
            component.zzb(),
            component.zzd(),
            component.zzbc()
        )

        initialized = true
        if (Log.isLoggable(logTags[0], Log.INFO)) {
            "Companion SDK process initialized: $process"
                .chunked(4064 - logTags[1].length - 1 - logTags[0].length)
                .forEach { msg ->
                    Log.i(logTags[0], "${logTags[1]} $msg")
                }
        }
    }
}
