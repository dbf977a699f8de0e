package com.google.android.gms.internal.wear_companion

import app.assistant.AssistantSession

/** Whether a status is neither in progress nor one of the owner's handled statuses. */
internal class IsUnhandledStatus(private val owner: ResultCodeMapper) : (Any) -> Boolean {
  /**
   * Every status except for [AssistantSession.Status.InProgress] is considered unhandled unless
   * it's in the owner's handled statuses.
   */
  private fun isUnhandled(status: AssistantSession.Status): Boolean =
    status != AssistantSession.Status.InProgress && status !in owner.handledStatuses

  /**
   * Input that is not a Status throws ClassCastException. handledStatuses is read on every call,
   * so changes on the owner take effect.
   */
  override fun invoke(status: Any) = isUnhandled(status as AssistantSession.Status)
}
