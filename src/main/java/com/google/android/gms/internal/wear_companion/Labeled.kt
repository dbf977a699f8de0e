package com.google.android.gms.internal.wear_companion

/** A value that has a log form which keeps personal fields out. */
interface Labeled {
  val label: String
}
