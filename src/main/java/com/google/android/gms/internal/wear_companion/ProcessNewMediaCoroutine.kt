/*
 * Loads the app icon for a key, renders it to a bitmap, and encodes it at quality 80. Returns null
 * if there is no icon or no bitmap.
 */
package com.google.android.gms.internal.wear_companion

private class ProcessNewMediaCoroutine(
  private val proxy: MediaControlProxy,
  private val key: String
) {
  fun run(): Asset? {
    val appIcon = proxy.appsModel.loadIcon(key, null) ?: return null

    val bitmap = BitmapUtils.drawableToBitmap(appIcon, 100)
    return if (bitmap != null) BitmapUtils.toAsset(bitmap, /* quality= */ 80) else null
  }
}
