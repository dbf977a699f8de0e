/*
 * Adapts a list callback into a function object that passes each list through unchanged.
 */
package com.google.android.gms.internal.wear_companion

internal class ListCallbackWrapper<T>(private val callback: (List<T>) -> Unit) :
    (List<T>) -> Unit {

  override fun invoke(list: List<T>) {
    callback(list)
  }
}
