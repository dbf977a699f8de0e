/*
 * Predicate that casts its argument to AssistantSession.Status and is true only for Success.
 */
package com.google.android.gms.internal.wear_companion

import app.assistant.AssistantSession

internal object IsDefaultStatus : (Any) -> Boolean {
  override fun invoke(status: Any) =
    (status as AssistantSession.Status) == AssistantSession.Status.Success
}
