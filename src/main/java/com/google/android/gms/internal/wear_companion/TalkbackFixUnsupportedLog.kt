/*
 * Supplies the log message for a device without talkback mistrigger fix support.
 */
package com.google.android.gms.internal.wear_companion

internal val TalkbackFixUnsupportedLog: () -> Any? = { "talkback mistrigger fix not supported" }
