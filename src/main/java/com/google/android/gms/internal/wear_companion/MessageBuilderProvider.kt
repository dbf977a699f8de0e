package com.google.android.gms.internal.wear_companion

import sync.MessageBuilder

/** Provides the object built by a [MessageBuilder]. */
class MessageBuilderProvider(private val provider: javax.inject.Provider<*>) : javax.inject.Provider<Any?> {
  override fun get(): Any? {
    // Throws ClassCastException if provider yields anything other than a MessageBuilder.
    val builder = provider.get() as MessageBuilder
    return builder.build()
  }

}
