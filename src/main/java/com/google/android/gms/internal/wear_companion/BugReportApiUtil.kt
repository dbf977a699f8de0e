/*
 * Declares an empty class holding only an unnamed companion object.
 */
package com.google.android.gms.internal.wear_companion

class BugReportApiUtil {
  companion object
}
