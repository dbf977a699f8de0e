package com.google.android.gms.internal.wear_companion

/**
 * Forwards each setter to the wrapped builder unchanged. The internal constructor means only this
 * module can create instances; EmulatorConfigCompanion.create does.
 */
class EmulatorConfigDsl internal constructor(private val builder: EmulatorConfigBuilder) {

  /** Sets the call status. */
  fun setCallStatus(value: Int) {
    builder.setCallStatus(value)
  }

  /** Sets the current mode of the emulator. */
  fun setEmulatorMode(value: EmulatorMode) {
    builder.setEmulatorMode(value)
  }

  /** Sets the session ID. */
  fun setSessionId(value: String) {
    builder.setSessionId(value)
  }

  /** Sets the ID of the participant of the call. */
  fun setParticipantId(value: Int) {
    builder.setParticipantId(value)
  }

  /** Sets the audio route option. */
  fun setAudioRoute(value: String) {
    builder.setAudioRoute(value)
  }

  /** Sets the information about the watch. */
  fun setWatchInfo(value: WatchInfo) {
    builder.setWatchInfo(value)
  }

  /** Sets the ringing flag. */
  fun setRinging(ringing: Boolean) {
    builder.setRinging(ringing)
  }

  /** Sets the timestamp, in milliseconds since epoch, for the call. */
  fun setTimestampMillis(value: Long) {
    builder.setTimestampMillis(value)
  }

  /** Sets the call's sequence number. */
  fun setSequence(value: Long) {
    builder.setSequence(value)
  }

  /** Sets the configuration of the watch. */
  fun setWatchProfile(value: WatchProfile) {
    builder.setWatchProfile(value)
  }

  /** Sets the info about the watch requested by the phone. */
  fun setRequestedWatchInfo(value: WatchInfo) {
    builder.setRequestedWatchInfo(value)
  }

  /** Sets the phone number. */
  fun setPhoneNumber(value: String) {
    builder.setPhoneNumber(value)
  }

  /** Sets the emulator auth configuration. */
  fun setAuthConfig(value: AuthConfig) {
    builder.setAuthConfig(value)
  }

  /** Sets the configuration action. */
  fun setCallAction(value: Int) {
    builder.setCallAction(value)
  }

  /** Sets the emulator options. */
  fun setOptions(value: EmulatorOptions) {
    builder.setOptions(value)
  }

  /**
   * The result is cast to EmulatorConfig, so a builder yielding another type throws
   * ClassCastException here.
   */
  fun build(): EmulatorConfig {

    return builder.build() as EmulatorConfig
  }

  companion object
}
