package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

/** Holds a [CoroutineScope]. */
internal class ScopeHolder(val scope: CoroutineScope)
