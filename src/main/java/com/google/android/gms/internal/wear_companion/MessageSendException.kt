/*
 * Reports that every send attempt failed, keeping the attempt count and the last cause.
 */
package com.google.android.gms.internal.wear_companion

internal class MessageSendException(tries: Int, cause: Exception) :
    Exception("Unable to send message after $tries tries", cause)
