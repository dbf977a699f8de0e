/*
 * Immutable holder of a notification's big picture and its optional big title, body and summary
 * text.
 */
package com.google.android.gms.internal.wear_companion

import notification.BigPicture
import notification.NotificationContent

class zzdgj(
    override val bigPicture: BigPicture,
    override val bigTitle: CharSequence?,
    override val body: CharSequence?,
    override val summary: CharSequence?
) : NotificationContent {
    companion object
}
