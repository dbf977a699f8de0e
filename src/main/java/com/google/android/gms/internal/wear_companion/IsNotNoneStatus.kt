/*
 * Predicate true for every AssistantSession.Status except InProgress; non-Status arguments throw
 * ClassCastException.
 */
package com.google.android.gms.internal.wear_companion

import app.assistant.AssistantSession

internal object IsNotNoneStatus : (Any) -> Boolean {
  override fun invoke(status: Any) =
    (status as AssistantSession.Status) != AssistantSession.Status.InProgress
}
