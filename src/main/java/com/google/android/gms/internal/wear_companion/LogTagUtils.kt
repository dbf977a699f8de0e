package com.google.android.gms.internal.wear_companion

/** Cuts a log tag to the length logcat allows, as [LogFlags.truncateTag] does. */
fun String.truncateTag(): String = LogFlags.truncateTag(this)

/** True on user (release) builds, where debug output needs its tag loggable at DEBUG. */
fun isUserBuild(): Boolean = LogFlags.isUserBuild()
