/*
 * Declares an empty singleton object with no members of its own.
 */
package com.google.android.gms.internal.wear_companion

object ChannelCompanion
