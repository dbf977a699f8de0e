package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineDispatcher

/** Holds the main [CoroutineDispatcher]. */
class MainDispatcherHolder(val dispatcher: CoroutineDispatcher)
