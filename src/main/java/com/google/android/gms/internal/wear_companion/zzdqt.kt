package com.google.android.gms.internal.wear_companion

/** [CloudSyncManager] under the name the terms-of-service steps use. */
typealias zzdqt = CloudSyncManager
