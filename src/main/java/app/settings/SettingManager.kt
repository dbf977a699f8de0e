package app.settings

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.protogen.SharedSetting
import com.google.android.libraries.wear.protogen.WatchSpecificSetting
import com.google.android.libraries.wear.protogen.manager.SettingResult
import reactive.Observable
import reactive.StateFlow

/**
 * Reads, writes and observes the protogen settings: shared ones under their path, watch-specific
 * ones under their path and the watch's node id.
 */
interface SettingManager {
    fun <T> fetchShared(setting: SharedSetting<T>): Observable<SettingResult<T>>

    fun <T> fetchWatchSpecific(
        setting: WatchSpecificSetting<T>,
        watchNodeId: String,
    ): Observable<SettingResult<T>>

    fun <T> setShared(setting: SharedSetting<T>, value: T): Observable<SuccessOrFailure>

    fun <T> setWatchSpecific(
        setting: WatchSpecificSetting<T>,
        watchNodeId: String,
        value: T,
    ): Observable<SuccessOrFailure>

    fun <T> observeShared(setting: SharedSetting<T>): StateFlow<SettingResult<T>>

    fun <T> observeWatchSpecific(
        setting: WatchSpecificSetting<T>,
        watchNodeId: String,
    ): StateFlow<SettingResult<T>>

    /** The short form of [fetchShared] that the SDK's Kotlin callers use. */
    fun <T> fetch(setting: SharedSetting<T>): Observable<SettingResult<T>> = fetchShared(setting)

    /** The short form of [setShared] that the SDK's Kotlin callers use. */
    fun <T> set(setting: SharedSetting<T>, value: T): Observable<SuccessOrFailure> = setShared(setting, value)

    /** The form of [fetchShared] that the call listeners use. */
    fun <T> getSetting(setting: SharedSetting<T>): Observable<SettingResult<T>> = fetchShared(setting)

    /** The form of [observeShared] that the call listeners and the calendar sync manager use. */
    fun <T> observeSetting(setting: SharedSetting<T>): StateFlow<SettingResult<T>> = observeShared(setting)

    /** Stops the updates of a stream that an observe call returned. */
    fun release(valueStream: StateFlow<*>)
}
