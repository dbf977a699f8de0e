/*
 * Supplies the log message logged before asking the watch to turn talkback off.
 */
package com.google.android.gms.internal.wear_companion

internal val TurnOffTalkbackLog: () -> Any? = { "InProgress, sending turn off watch talkback message..." }
