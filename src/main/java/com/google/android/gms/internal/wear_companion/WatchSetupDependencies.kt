package com.google.android.gms.internal.wear_companion

import android.content.pm.PackageManager
import com.google.android.gms.wearable.ConsentClient
import com.google.android.libraries.wear.companion.watch.WatchApi

/** A container for the dependencies used by watch setup. */
class WatchSetupDependencies(
  private val consentClient: ConsentClient,
  private val packageManager: PackageManager,
  private val featureFlags: SessionComponent,
  private val watchApi: WatchApi,
)
