/*
 * Supplies the system LauncherApps service. get() takes a fresh Context from the injected provider
 * on each call and hands it to the static getLauncherApps, which looks up the service and passes
 * it through FactoryPreconditions.checkNotNullFromProvides before returning it.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.content.pm.LauncherApps

/** Provider for [LauncherApps]. */
public class LauncherAppsProvider
constructor(private val contextProvider: javax.inject.Provider<Context>) :
  ClientProvider<LauncherApps> {
  override fun get(): LauncherApps {
    return getLauncherApps(contextProvider.get())
  }

  companion object {
    @JvmStatic
    public fun getLauncherApps(context: Context): LauncherApps {
      val launcherAppsService: LauncherApps =
        context.getSystemService(LauncherApps::class.java)
      FactoryPreconditions.checkNotNullFromProvides(launcherAppsService)
      return launcherAppsService
    }
  }
}
