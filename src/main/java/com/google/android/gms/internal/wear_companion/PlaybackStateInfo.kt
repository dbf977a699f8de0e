/*
 * Holds a snapshot of playback state, position, speed and custom actions as a value type.
 */
package com.google.android.gms.internal.wear_companion

internal data class PlaybackStateInfo(
    val state: Int,
    val queueId: Long,
    val flags: Int,
    val customActions: List<CustomAction>,
    val position: Long,
    val lastPositionUpdateTime: Long,
    val playbackSpeed: Float,
) {

  /**
   * Prints the same fields in the same order and format as the data class default would.
   */
  override fun toString(): String {
    return "PlaybackStateInfo(state=$state, queueId=$queueId, flags=$flags, " +
        "customActions=$customActions, position=$position, " +
        "lastPositionUpdateTime=$lastPositionUpdateTime, playbackSpeed=$playbackSpeed)"
  }
}
