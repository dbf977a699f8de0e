/*
 * Dagger factory that gets the Context from its provider, looks up the "accessibility" system
 * service, casts it to AccessibilityManager and returns it after a non-null check.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.view.accessibility.AccessibilityManager

class AccessibilityManagerFactory(private val appContextProvider: javax.inject.Provider<*>) : dagger.internal.Factory<Any> {
  override fun get(): Any? {
    val appContext = appContextProvider.get() as Context
    val manager = appContext.getSystemService("accessibility") as AccessibilityManager
    dagger.internal.Preconditions.checkNotNullFromProvides(manager)
    return manager
  }
}
