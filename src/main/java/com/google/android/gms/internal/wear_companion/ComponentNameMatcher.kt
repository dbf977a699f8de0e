package com.google.android.gms.internal.wear_companion

import android.content.ComponentName

/** Matches watch faces whose component name equals [componentName]. */
internal class ComponentNameMatcher(private val componentName: ComponentName) :
  Function1<WatchFaceInfo, Boolean> {
  override fun invoke(it: WatchFaceInfo): Boolean {
    // ComponentName equality compares both package and class names, so both must match.
    return it.getComponentName() == componentName
  }
}
