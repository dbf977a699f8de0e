package com.google.android.gms.internal.wear_companion

/** A thumbs rating of the playing media as the watch shows and sets it. */
enum class Rating2 {
  /** The media has no thumbs rating. */
  RATING_NULL,
  /** Thumbs are offered but not given. */
  RATING_NONE,
  RATING_UP,
  RATING_DOWN,
}
