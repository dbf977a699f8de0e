/*
 * Immutable style settings: theme and dynamic color stay null when unset, while item size and
 * alignment default to the library's DEFAULT values.
 */
package app.style

import com.google.android.libraries.wear.companion.init.configuration.ScreenAlignment
import com.google.android.libraries.wear.companion.init.configuration.ScreenItemsSize
import com.google.android.libraries.wear.companion.init.configuration.ThemeConfiguration

data class StyleConfiguration(
    val theme: ThemeConfiguration? = null,
    val dynamicColorEnabled: Boolean? = null,
    val screenItemsSize: ScreenItemsSize = ScreenItemsSize.DEFAULT,
    val alignment: ScreenAlignment = ScreenAlignment.DEFAULT,
)
