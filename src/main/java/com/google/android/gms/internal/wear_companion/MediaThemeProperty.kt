package com.google.android.gms.internal.wear_companion

import kotlin.reflect.KProperty1

/**
 * Reflective reference to MediaValue.mediaTheme; ActionListProvider includes it in its list.
 */
internal val MediaThemeProperty: KProperty1<MediaValue, *> = MediaValue::mediaTheme
