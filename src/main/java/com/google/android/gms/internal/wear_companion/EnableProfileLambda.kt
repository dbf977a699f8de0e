package com.google.android.gms.internal.wear_companion

/** Lambda wrapper that enables an eSIM profile by id. */
internal class EnableProfileLambda(
  private val callback: StateStore<Boolean>,
  private val model: EsimModel,
  private val profileId: String,
) {
  suspend operator fun invoke() {
    val result = model.invokeSetProfileEnabled(profileId = profileId, enable = true)
    // The result is stored whether the enable call returned true or false.
    callback.setValue(newValue = result)
  }
}
