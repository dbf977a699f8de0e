/*
 * Supplies the log text announcing that the Day Zero setup step started.
 */
package com.google.android.gms.internal.wear_companion

internal object zzfcc : () -> String {
  override fun invoke(): String = "Day Zero setup step started"
}
