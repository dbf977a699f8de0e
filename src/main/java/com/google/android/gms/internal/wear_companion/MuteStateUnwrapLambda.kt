/*
 * Returns the wrapped AppMuteState when the settings come from an AppMuteStateItem, and null for
 * any other AppSettings.
 */
package com.google.android.gms.internal.wear_companion

import app.mute.AppMuteState
import app.mute.AppSettings

internal object MuteStateUnwrapLambda : (@JvmSuppressWildcards AppSettings) -> AppMuteState? {
    override fun invoke(state: @JvmSuppressWildcards AppSettings): AppMuteState? =
        (state as? AppMuteStateItem)?.appMuteState
}
