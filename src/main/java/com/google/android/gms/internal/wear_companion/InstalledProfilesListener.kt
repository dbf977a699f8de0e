/*
 * Wires the profile cache to the communicator and registers the profile and subscription
 * callbacks. It then installs the enabled-profile callback and, only after all listeners are in
 * place, requests the peer's profile.
 */
package com.google.android.gms.internal.wear_companion

/** Sets up profile cache registration and refresh. */
internal class InstalledProfilesListener(
  private val model: EsimModel,
) {
  suspend operator fun invoke() {
    model.esimProfileCacheManager.handleEvent(wearCompanionEsimCommunicator = model.esimCommunicator)
    model.esimProfileCacheManager.registerListener(cacheEventListener = model.profileInfoCallback)
    model.esimProfileCacheManager.updateProfile(
      peerId = model.peerId,
      event = model.subscriptionChangedCallback,
    )
    model.esimCommunicator.setEnabledProfileCallback(procCallback = model.enabledProfile)
    model.esimProfileCacheManager.getProfile(peerId = model.peerId)
  }
}
