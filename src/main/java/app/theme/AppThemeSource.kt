/*
 * Fetches the phone app's theme through ExperienceClient and delivers it as a StyleConfiguration
 * on an Observable. fetchAppTheme creates a StateStore that starts at null and returns it at once.
 * If the Play services check fails, a failure is stored before returning and ExperienceClient is
 * never called. Otherwise the Task's success listener maps AppTheme's integer fields to
 * configuration enums, while its failure listener goes through reportFailure. In both cases the
 * result arrives on the store later. getDefaultTheme supplies a fixed SYSTEM configuration that
 * needs no lookup.
 */
package app.theme

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.google.android.gms.internal.wear_companion.StateStore
import com.google.android.gms.internal.wear_companion.PlayServicesVersionCheck
import com.google.android.gms.wearable.AppTheme
import com.google.android.gms.wearable.ExperienceClient
import com.google.android.libraries.wear.companion.init.configuration.ScreenAlignment
import com.google.android.libraries.wear.companion.init.configuration.ScreenItemsSize
import com.google.android.libraries.wear.companion.init.configuration.ThemeConfiguration
import reactive.Observable
import app.style.StyleConfiguration

/**
 * Class to handle fetching phone app theme from Companion. Fetching is done through `ExperienceClient` and mapped to
 * [StyleConfiguration].
 */
class AppThemeSource(
    private val experienceClient: ExperienceClient,
    private val packageManager: PackageManager,
    private val appContext: Context,
) : ThemeSource {
    override fun fetchAppTheme(): Observable<Result<StyleConfiguration>?> {
        // Starting at null lets observers tell "not answered yet" apart from a success or a
        // failure.
        val resultStream = StateStore<Result<StyleConfiguration>>(null)

        // versionCode230510000 wraps PlayServicesVersionCheck.isAtLeast for this package manager.
        if (!versionCode230510000()) {
            val tag = ThemeLog.tag()
            if (Log.isLoggable(tag, Log.WARN)) {
                // Long messages are split so that each line fits into the log buffer
                for (line in "Did not set app theme. GMS version too low returning default style configuration. "
                    .chunked(4064 - tag.length)) {
                    // With an 8-character tag, chunks are 4056 characters long. This message is
                    // shorter than that, so it is logged as a single line.
                    Log.w(tag, line)
                }
            }
            // The failure is stored before the return, so the caller receives it straight away
            // without any Task being started.
            resultStream.setValue(Result.failure(Exception("Api not available, GMS version too low")))
            return resultStream.toSingle()
        }

        // Requests the theme for this app's own package name. The listeners below run when that
        // Task completes.
        experienceClient.getAppTheme(appContext.packageName)
            .addOnSuccessListener(
                SuccessCallbackAdapter { appTheme: AppTheme ->
                    // Maps the integer codes of AppTheme onto the companion configuration types
                    val styleConfiguration =
                        StyleConfiguration(
                            (appTheme.colorTheme).let {
                                // Codes 0 and 1 both map to SYSTEM. Any code outside 0–3 gives
                                // null instead of a theme.
                                when (it) {
                                    0 -> ThemeConfiguration.SYSTEM
                                    1 -> ThemeConfiguration.SYSTEM
                                    2 -> ThemeConfiguration.LIGHT
                                    3 -> ThemeConfiguration.DARK
                                    else -> null
                                }
                            },
                            when (appTheme.dynamicColor) {
                                1 -> true
                                2 -> false
                                else -> null
                            },
                            when (appTheme.screenItemsSize) {
                                1 -> ScreenItemsSize.SMALL
                                2 -> ScreenItemsSize.MEDIUM
                                3 -> ScreenItemsSize.LARGE
                                else -> ScreenItemsSize.DEFAULT
                            },
                            when (appTheme.screenAlignment) {
                                1 -> ScreenAlignment.START
                                2 -> ScreenAlignment.CENTER
                                else -> ScreenAlignment.DEFAULT
                            },
                        )
                    // Replaces the initial null with the mapped configuration.
                    resultStream.setValue(Result.success(styleConfiguration))
                },
            )
            .addOnFailureListener { exception -> reportFailure(resultStream, exception) }
        return resultStream.toSingle()
    }

    /**
     * Logs the failure and reports it on [resultStream] as a failed result.
     */
    private fun reportFailure(resultStream: StateStore<Result<StyleConfiguration>>, exception: Exception) {
        val tag = ThemeLog.tag()
        if (Log.isLoggable(tag, Log.WARN)) {
            for (line in "Received exception retrieving app theme, returning default style configuration. "
                .chunked(4064 - tag.length)) {
                // The exception is attached to every chunk that is logged, so its stack trace
                // stays with the message.
                Log.w(tag, line, exception)
            }
        }
        // Consider throwing exception instead
        resultStream.setValue(Result.failure(exception))
    }

    /**
     * True when PlayServicesVersionCheck.isAtLeast accepts 230510000 for this package manager. fetchAppTheme calls
     * ExperienceClient only in that case.
     */
    private fun versionCode230510000(): Boolean =
        (PlayServicesVersionCheck.isAtLeast(packageManager, 230510000L))

    /**
     * Only the color theme is given here. All other StyleConfiguration fields take their
     * constructor defaults.
     */
    override fun getDefaultTheme(): StyleConfiguration = StyleConfiguration(ThemeConfiguration.SYSTEM)
}
