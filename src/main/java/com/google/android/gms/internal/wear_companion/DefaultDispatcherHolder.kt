package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineDispatcher

/** Holds the default [CoroutineDispatcher]. */
internal class DefaultDispatcherHolder(val dispatcher: CoroutineDispatcher)
