/*
 * Warning text logged when the paired watch's peer id is null or empty.
 */
package com.google.android.gms.internal.wear_companion

internal object EmptyPeerIdLog : () -> Any {
  override fun invoke(): Any = "Empty or null peer id"
}
