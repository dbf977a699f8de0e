package com.google.android.gms.internal.wear_companion


/** Provides the object built by a [RequestBuilder]. */
class RequestBuilderProvider(private val provider: javax.inject.Provider<*>) : javax.inject.Provider<Any?> {
  override fun get(): Any? {
    // Throws ClassCastException unless provider yields a RequestBuilder; build runs each time.
    val builder = provider.get() as RequestBuilder
    return builder.build()
  }

}
