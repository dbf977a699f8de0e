/*
 * Declares an empty internal singleton with no members or state.
 */
package com.google.android.gms.internal.wear_companion

internal object ParsedNotificationActionCompanion
