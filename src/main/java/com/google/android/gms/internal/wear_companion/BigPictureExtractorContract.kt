package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.os.Bundle
import notification.BigPicture

/** Reads the big picture from a notification's extras. */
interface BigPictureExtractorContract {
  fun hasBigPicture(extras: Bundle): Boolean

  fun extract(extras: Bundle, context: Context): BigPicture?
}
