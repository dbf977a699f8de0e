package com.google.android.gms.internal.wear_companion

import kotlin.reflect.KProperty1

/**
 * Reflective reference to MediaState.mediaTheme; ActionListProvider includes it in its list.
 */
internal val MediaThemeProperty: KProperty1<MediaState, *> = MediaState::mediaTheme
