/*
 * Supplies the fixed message logged as a CDM association begins.
 */
package com.google.android.gms.internal.wear_companion

internal object AssociatingWithCdmLog : () -> String {
  override fun invoke(): String {
    return "Associating with CDM"
  }}
