package com.google.android.gms.internal.wear_companion

import com.google.android.libraries.wear.common.result.SuccessOrFailure

/** Starts the China edition's persistent service for the China persistent service step. */
interface ChinaPersistentServiceStarter {
  /** Whether the installed China edition can start the service. */
  val isSupportedVersion: Boolean

  suspend fun start(): SuccessOrFailure
}

/** The persistent service starter's log tag and wait (chosen in this build). */
internal object PersistentServiceLog {
  private val tag = "PersistentService".truncateTag().also { TagValidator.validateTag(it) }

  fun tag(): String = tag

  /** How long the China edition's answer is awaited. */
  fun timeout(): Long = 10_000L
}
