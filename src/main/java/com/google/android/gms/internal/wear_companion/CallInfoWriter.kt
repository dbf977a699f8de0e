package com.google.android.gms.internal.wear_companion

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The call information sent to the watch on `/call/rpc/call`, as the incoming call client (V2) names it. */
internal typealias CallInfo = CallRequest2

internal typealias CallDirection = Direction

/** A DSL property that keeps its value and writes it to the builder each time it is set. */
private fun <T> field(initial: T, write: (T) -> Unit) =
  object : ReadWriteProperty<Any?, T> {
    private var value = initial

    override fun getValue(thisRef: Any?, property: KProperty<*>) = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
      this.value = value
      write(value)
    }
  }

/**
 * The Kotlin DSL over the call information's builder: each property that is set writes its field
 * (the call's state, id, creation time, number, direction, the number's and the name's
 * presentation, the disconnect cause).
 */
internal class CallInfoWriter private constructor(private val builder: CallInfoBuilder) {
  var callStatus by field(ConnectionState2.STATE_UNKNOWN) { builder.setState(it) }
  var sessionId by field("") { builder.setSessionId(it) }
  var timeMillis by field(0L) { builder.setDeadline(it) }
  var isActive by field(false) { builder.setEnabled(it) }
  var phoneNumber by field("") { builder.setPhoneNumber(it) }
  var direction by field(Direction.DIRECTION_UNKNOWN) { builder.setCallStatus(it) }

  /** The number's presentation. */
  var videoState by field(PresentationType.PRESENTATION_UNDEFINED) { builder.setAudioRoute(it) }

  /** The caller name's presentation. */
  var presentation by field(PresentationType.PRESENTATION_UNDEFINED) { builder.setVideoState(it) }

  var disconnectInfo by field(DisconnectInfo.DEFAULT_INSTANCE) { builder.setCallAction(it) }

  fun _build(): CallRequest2 = builder.build() as CallRequest2

  companion object {
    fun _create(builder: CallInfoBuilder) = CallInfoWriter(builder)
  }
}

/** The Kotlin DSL over the disconnect cause's builder. */
internal class DisconnectInfoWriter private constructor(private val builder: DisconnectInfo.Builder) {
  /** The disconnect code. */
  var value by field(DisconnectCode.DISCONNECT_CODE_UNKNOWN) { builder.setCode(it) }

  fun _build(): DisconnectInfo = builder.build() as DisconnectInfo

  companion object {
    fun _create(builder: DisconnectInfo.Builder) = DisconnectInfoWriter(builder)
  }
}
