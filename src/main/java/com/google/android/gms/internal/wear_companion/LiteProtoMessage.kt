package com.google.android.gms.internal.wear_companion

import com.google.protobuf.GeneratedMessageLite
import com.google.protobuf.MessageLite
import com.google.protobuf.Parser
import java.util.concurrent.ConcurrentHashMap

/**
 * Base of the SDK's messages whose generated classes are not in the tree (the contacts sync messages
 * `zzhh`, `Contact`, `zzia`, ..., the remote intent messages): each one lists its fields here as (field
 * name, wire type) pairs, numbered 1, 2, ... in that order (field numbers chosen in this build), and
 * this class answers the protobuf-lite runtime for it. A repeated message field is followed by its
 * element class.
 */
abstract class LiteProtoMessage<M : LiteProtoMessage<M, B>, B : GeneratedMessageLite.Builder<M, B>>(
  private vararg val fields: Any,
) : GeneratedMessageLite<M, B>() {

  /** A new builder of this message type. */
  protected abstract fun emptyBuilder(): B

  @Suppress("UNCHECKED_CAST")
  override fun dynamicMethod(method: MethodToInvoke, arg0: Any?, arg1: Any?): Any? =
    when (method) {
      MethodToInvoke.NEW_MUTABLE_INSTANCE -> javaClass.getDeclaredConstructor().newInstance()
      MethodToInvoke.NEW_BUILDER -> emptyBuilder()
      MethodToInvoke.BUILD_MESSAGE_INFO -> newMessageInfo(defaults[javaClass] as MessageLite, messageInfo(), objects())
      MethodToInvoke.GET_DEFAULT_INSTANCE -> defaults[javaClass]
      MethodToInvoke.GET_PARSER ->
        parsers.getOrPut(javaClass) { DefaultInstanceBasedParser(defaults[javaClass] as M) }
      MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED -> 1.toByte()
      MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED -> null
    }

  private fun objects(): Array<Any> = fields.filter { it !is Int }.toTypedArray()

  /** The runtime's message info: proto3 syntax, no presence bits, fields 1..n. */
  private fun messageInfo(): String {
    val types = fields.filterIsInstance<Int>()
    val info = StringBuilder()
    val repeated = types.count { it in 18..49 }
    info.append(0.toChar()).append(types.size.toChar())
    if (types.isNotEmpty()) {
      for (c in intArrayOf(0, 0, 1, types.size, types.size, 0, repeated, 0)) info.append(c.toChar())
      types.forEachIndexed { i, type -> info.append((i + 1).toChar()).append(type.toChar()) }
    }
    return info.toString()
  }

  companion object {
    const val INT32 = 4
    const val INT64 = 2
    const val BOOL = 7
    const val STRING = 8
    const val MESSAGE = 9
    const val BYTES = 10
    const val STRING_LIST = 26
    const val MESSAGE_LIST = 27

    private val defaults = ConcurrentHashMap<Class<*>, Any>()
    private val parsers = ConcurrentHashMap<Class<*>, Parser<*>>()

    /** Registers [message] as its class's default instance and returns it. */
    fun <T : LiteProtoMessage<T, *>> register(message: T): T {
      defaults[message.javaClass] = message
      registerDefaultInstance(message.javaClass, message)
      return message
    }
  }
}
