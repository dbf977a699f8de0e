package com.google.android.gms.internal.wear_companion

/** Data layer paths of a watch face's photos (the name is chosen here, README "watch-side names"). */
public enum class PhotoPathConstants(public val path: String) {
  PHOTOS("/watch_face_photos"),
}
