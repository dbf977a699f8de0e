/*
 * An empty singleton object with no members or behavior.
 */
package com.google.android.gms.internal.wear_companion

internal object WearRestoreModelCompanion
