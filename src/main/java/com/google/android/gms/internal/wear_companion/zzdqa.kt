package com.google.android.gms.internal.wear_companion

/** [WifiSyncManager] under the name the terms-of-service steps use. */
typealias zzdqa = WifiSyncManager
