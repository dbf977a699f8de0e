package com.google.android.gms.internal.wear_companion

import kotlin.reflect.KProperty1

/**
 * Reflective reference to MediaValue.customActions; ActionListProvider includes it in its list.
 */
internal val CustomActionsProperty: KProperty1<MediaValue, *> = MediaValue::customActions
