package settings

import com.google.android.libraries.wear.common.result.SuccessOrFailure
import com.google.android.libraries.wear.protogen.SettingSpec
import com.google.android.libraries.wear.protogen.manager.SettingResult
import reactive.Observable
import reactive.StateFlow

/** The settings of one watch: shared settings and the ones specific to that watch. */
interface SettingsManager {
    fun <T> get(setting: SettingSpec<T>): Observable<SettingResult<T>>

    fun <T> set(setting: SettingSpec<T>, value: T): Observable<SuccessOrFailure>

    fun <T> subscribeTo(setting: SettingSpec<T>): StateFlow<SettingResult<T>>

    fun <T> unsubscribeFrom(valueStream: StateFlow<SettingResult<T>>)
}
