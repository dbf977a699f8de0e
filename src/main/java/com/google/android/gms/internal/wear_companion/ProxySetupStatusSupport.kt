package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import setup.SetupStatusModel

// The names the proxy's setup status listener uses for what stands elsewhere.

/** The setup's status, the latest first, then every change. */
internal fun SetupStatusModel.observeSetupStatus(): Flow<SetupStatus> = status

internal fun MainDispatcherHolder.dispatcher(): CoroutineDispatcher = dispatcher
