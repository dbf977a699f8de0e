package com.google.android.gms.internal.wear_companion

import kotlin.reflect.KProperty1

/**
 * Reflective reference to MediaValue.mediaQueue; ActionListProvider includes it in its list.
 */
internal val MediaQueueProperty: KProperty1<MediaValue, *> = MediaValue::mediaQueue
