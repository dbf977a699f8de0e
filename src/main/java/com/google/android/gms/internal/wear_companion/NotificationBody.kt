/*
 * Wraps a notification's text as the body of a MessageBody.
 */
package com.google.android.gms.internal.wear_companion

import message.MessageBody

class NotificationBody
(override val body: CharSequence) : MessageBody {
  companion object
}
