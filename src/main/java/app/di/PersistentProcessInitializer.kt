/*
 * Brings up the SDK in the persistent process. It records the process, builds a WearComponentImpl
 * from the same three inputs the application process uses, and installs it as the global injector.
 * It then initializes WorkManager and resets every startup listener inside a traced section.
 * Unlike the application-process initializer, it exposes no API provider. It also does not catch a
 * repeated WorkManager initialization, so that failure ends initialize with the flag still false.
 */
package app.di

import android.util.Log
import androidx.work.WorkManager
import com.google.android.gms.internal.wear_companion.LogFlags
import com.google.android.gms.internal.wear_companion.TagValidator
import com.google.android.gms.internal.wear_companion.SdkConfigurationRestricted
import com.google.android.gms.internal.wear_companion.Tracer
import com.google.android.gms.internal.wear_companion.CompanionSdkTag
import com.google.android.gms.internal.wear_companion.ServiceRegistry
import com.google.android.gms.internal.wear_companion.CurrentProcessCode
import com.google.android.libraries.wear.companion.apiprovider.CompanionApiProvider
import com.google.android.libraries.wear.companion.inject.injector.ClassInjectorHolder
import com.google.android.libraries.wear.companion.process.SdkProcess
import wear.process.toCode

internal class PersistentProcessInitializer : SdkInitializer {
    private val process = SdkProcess.PERSISTENT
    /**
     * Becomes true only after every listener has been reset; any exception before that leaves it
     * false.
     */
    private var initialized = false
    private val logTags = TagValidator.makeTagPair(CompanionSdkTag.getTag(), "[ProcessInit]:${process.toCode()}")

    override fun getProcess(): SdkProcess = process

    override fun isInitialized(): Boolean = initialized

    /**
     * Always throws, whether or not initialize has run.
     */
    override fun getApiProvider(): CompanionApiProvider =
        throw UnsupportedOperationException("API Provider not accessible from persistent process")

    override fun initialize(configuration: SdkConfigurationRestricted) {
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
            WearComponentImpl.builder()
                .apply {
                    setServiceModule(ProcessHolder(process))
                    setAppModule(ApplicationContextProvider(configuration.application))
                    setBridgeModule(ConfigurationAccessor(configuration))
                }.build()

        // Throws ClassCastException if the built component does not implement ClassInjectorHolder;
        // it is installed before WorkManager starts and before the listeners run.
        ServiceRegistry.injectorHolder = component as ClassInjectorHolder

        if (if (LogFlags.isUserBuild()) Log.isLoggable(logTags[0], Log.DEBUG) else Log.isLoggable(logTags[0], Log.INFO)) {
            "Initializing WorkManager"
                .chunked(4064 - logTags[1].length - 1 - logTags[0].length)
                .forEach { msg ->
                    Log.d(logTags[0], "${logTags[1]} $msg")
                }
        }
        // Not wrapped in try: if WorkManager is already initialized, the IllegalStateException
        // propagates out of initialize, the listeners never run and initialized stays false.
        WorkManager.initialize(configuration.application, configuration.workManagerConfiguration)

        // Triggers all startup listeners
        if (if (LogFlags.isUserBuild()) Log.isLoggable(logTags[0], Log.DEBUG) else Log.isLoggable(logTags[0], Log.INFO)) {
            "Triggering startup listeners"
                .chunked(4064 - logTags[1].length - 1 - logTags[0].length)
                .forEach { msg ->
                    Log.d(logTags[0], "${logTags[1]} $msg")
                }
        }
        // The listener collection comes from zzaK; each listener is reset in iteration order.
        val listeners = component.zzaK()
        val section = Tracer.createSection("PersistentProcessSdkInitializer::startup")
        try {
            for (listener in listeners) {
                if (Log.isLoggable(logTags[0], Log.VERBOSE)) {
                    "Triggering listener: $listener"
                        .chunked(4064 - logTags[1].length - 1 - logTags[0].length)
                        .forEach { msg ->
                            Log.v(logTags[0], "${logTags[1]} $msg")
                        }
                }
                listener.reset()
            }
        } finally {
            // Ends the trace section even when a reset throws; the exception still propagates.
            section.end()
        }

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
