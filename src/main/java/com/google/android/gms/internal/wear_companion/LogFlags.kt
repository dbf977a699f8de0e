/*
 * Handles log tag length and caches a check of the build type.
 */
package com.google.android.gms.internal.wear_companion

import android.os.Build
import android.util.Log

object LogFlags {
    private val MAX_TAG_LENGTH = 23

    /**
     * Read once at class initialization, and true only when Build.TYPE is exactly "user".
     */
    private val userBuild: Boolean = "user".equals(Build.TYPE)

    @JvmStatic
    fun truncateTag(tag: String): String {
        var tag: String = tag
        // For example, a 30-character tag is cut to its first 23 characters, and the warning is
        // logged under that truncated tag.
        if (tag.length > MAX_TAG_LENGTH) {
            val truncated = tag.substring(0, MAX_TAG_LENGTH)
            Log.w(
                truncated,
                "Log tag \"" + tag + "\" length is too large (" + tag.length + " > " + MAX_TAG_LENGTH + ") which will cause crashes on pre-O devices. It has been truncated to \"" + truncated + "\""
            )
            tag = truncated
        }
        return tag
    }

    @JvmStatic
    fun isUserBuild(): Boolean {
        return userBuild
    }
}
