/*
 * Lambda giving the text for a dimension update attempted before setup dimensions exist.
 */
package com.google.android.gms.internal.wear_companion

internal val DimensionsNotInitializedMessage = {
  "Setup dimensions are not initialized, cannot update dimensions"
}
