package com.google.android.gms.internal.wear_companion

/** Lambda wrapper that disables an eSIM profile by id. */
internal class DisableProfileLambda(
  private val callback: StateStore<Boolean>,
  private val model: EsimModel,
  private val profileId: String,
) {
  suspend operator fun invoke() {
    val result = model.invokeSetProfileEnabled(profileId = profileId, enable = false)
    // The result of the disable call is stored in the callback as is, so callers read false as
    // well as true outcomes from it.
    callback.setValue(newValue = result)
  }
}
