/*
 * Lambda giving the text for a refused session start-time or watch-dimension update.
 */
package com.google.android.gms.internal.wear_companion

internal val CannotUpdateSessionMessage = {
  "Cannot update session start time or watch-related dimension"
}
