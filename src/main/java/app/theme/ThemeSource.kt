package app.theme

import app.style.StyleConfiguration
import reactive.Observable

/**
 * Where the SDK gets the phone app's theme: the one set on the watch side, or the default.
 */
interface ThemeSource {
    fun fetchAppTheme(): Observable<Result<StyleConfiguration>?>

    fun getDefaultTheme(): StyleConfiguration
}
