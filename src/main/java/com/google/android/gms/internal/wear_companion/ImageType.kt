/*
 * Gives each kind of notification image a pixel limit (320 by default), says whether it may be
 * compressed lossily, and sets the quality to use then (100 by default).
 */
package com.google.android.gms.internal.wear_companion

enum class ImageType(
    val compressionQuality: Int = 100,
    val compressible: Boolean = false,
    val maxDimension: Int = 320
) {
    APP_ICON(maxDimension = 36),
    SMALL_ICON(maxDimension = 40),
    LARGE_ICON(maxDimension = 48),

    /**
     * Only the compressible types lower the quality, and all of them lower it to 0.
     */
    BIG_PICTURE(compressionQuality = 0, compressible = true),
    MESSAGE_IMAGE(compressionQuality = 0, compressible = true),
    MESSAGE_SENDER_AVATAR(maxDimension = 64),
    MESSAGE_DEVICE_AVATAR(maxDimension = 64),
    CUSTOM_STYLE_IMAGE(compressionQuality = 0, compressible = true),
}
