package com.google.android.gms.internal.wear_companion

/**
 * A builder for the [DisconnectInfo] message, wrapping the underlying message builder.
 *
 * @param builder The underlying message builder.
 */
class ConfigBuilder
/**
 * The constructor is private, so instances come only from create.
 */
private constructor(private val builder: DisconnectInfoBuilder) {

  /**
   * Constructs a [DisconnectInfo] message using the data accumulated by this builder.
   *
   * @return A newly constructed [DisconnectInfo].
   */
  fun build(): DisconnectInfo {
    // Throws ClassCastException if the wrapped builder yields another type.
    return builder.build() as DisconnectInfo
  }

  /**
   * Sets the disconnect code of the message.
   *
   * @param value The code to set.
   */
  fun setValue(value: DisconnectCode) {
    // Writes straight into the wrapped builder, so a later build includes it.
    builder.setDisconnectCode(value)
  }

  companion object {

    /** Returns a new [ConfigBuilder] wrapping [builder]. */
    fun create(builder: DisconnectInfoBuilder): ConfigBuilder = ConfigBuilder(builder)
  }
}
