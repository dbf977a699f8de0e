package com.google.android.gms.internal.wear_companion

/**
 * The shared fields start at 0L and false until a caller sets them.
 */
sealed class DataItem2 {

  var rawContactId: Long = 0L
  var dataId: Long = 0L
  var isPrimary: Boolean = false
  var isSuperPrimary: Boolean = false

  /**
   * Receive the specified [zzbyb]. During traversal, the subclass should call the
   * appropriate visitor method.
   */
  abstract fun accept(visitor: zzbyb)
}
