@file:JvmName("SendEventKt")

package esim.flow

import kotlinx.coroutines.channels.SendChannel

/** Sends [event] to the flow that listens on this channel, waiting while the channel is full. */
suspend fun <T> SendChannel<T>.sendEvent(event: T) = send(event)

/** [sendEvent] with the channel as its first argument. */
@JvmName("sendEventTo")
suspend fun <T> sendEvent(channel: SendChannel<T>, event: T) = channel.send(event)
