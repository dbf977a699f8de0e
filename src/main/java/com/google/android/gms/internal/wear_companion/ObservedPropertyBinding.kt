/*
 * A property delegate built on ObservableProperty, starting at initialValue, whose afterChange
 * hook is empty, so assignments trigger no callback.
 */
package com.google.android.gms.internal.wear_companion

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ObservedPropertyBinding(initialValue: Any?, private val listener: SetupStateImpl) : ObservableProperty<Any?>(initialValue) {
  override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
    // Changes need no further handling here.
  }
}
