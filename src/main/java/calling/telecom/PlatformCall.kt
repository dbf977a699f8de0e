/*
 * Each action method forwards one-to-one to the wrapped telecom Call and returns what it returns;
 * only extras is read live.
 */
package calling.telecom

import android.os.Bundle
import android.telecom.Call

/** A wrapper for android.telecom.Call. */
class PlatformCall(private val telecomCall: Call) {
  /**
   * state and details are read once, when the wrapper is built, so they are snapshots; a fresh
   * wrapper is needed to see later values.
   */
  val state = telecomCall.state
  val details = telecomCall.details
  val extras: Bundle?
    get() = telecomCall.details?.extras

  fun answer(videoState: Int) = telecomCall.answer(videoState)

  fun disconnect() = telecomCall.disconnect()

  fun hold() = telecomCall.hold()

  fun playDtmfTone(char: Char) = telecomCall.playDtmfTone(char)

  fun putExtras(extras: Bundle) = telecomCall.putExtras(extras)

  fun registerCallback(callback: Call.Callback) = telecomCall.registerCallback(callback)

  fun reject(rejectWithMessage: Boolean, textMessage: String?) =
    telecomCall.reject(rejectWithMessage, textMessage)

  fun stopDtmfTone() = telecomCall.stopDtmfTone()

  fun unhold() = telecomCall.unhold()

  fun unregisterCallback(callback: Call.Callback) = telecomCall.unregisterCallback(callback)
}
