package com.google.android.gms.internal.wear_companion

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A setup flag whose reads and writes are synchronized on the setup state that holds it. */
internal class SetupStateProperty<T>(private var value: T, private val lock: Any) :
  ReadWriteProperty<Any?, T> {
  override fun getValue(thisRef: Any?, property: KProperty<*>): T = synchronized(lock) { value }

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    synchronized(lock) { this.value = value }
  }
}
