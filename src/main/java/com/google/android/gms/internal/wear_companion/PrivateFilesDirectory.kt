package com.google.android.gms.internal.wear_companion

import android.content.Context
import java.io.File

/** A directory under the app's private files. */
class PrivateFilesDirectory(private val context: Context, private val path: String) {
  fun getFile(): File = File(context.filesDir, path)
}
