package com.google.android.gms.internal.wear_companion

import kotlinx.coroutines.CoroutineScope

/** Suspends until the block-silent-notifications setting has been read. */
internal fun SilentNotificationFilterModelImpl.shouldFilterNotificationSuspendLambda():
    suspend CoroutineScope.() -> Unit = {
    settingLoaded.await()
}
