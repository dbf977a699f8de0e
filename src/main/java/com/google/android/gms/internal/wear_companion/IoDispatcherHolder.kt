package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineDispatcher

/** Holds the IO [CoroutineDispatcher]. */
class IoDispatcherHolder(val dispatcher: CoroutineDispatcher)
