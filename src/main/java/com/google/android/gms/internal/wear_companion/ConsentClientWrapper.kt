/*
 * Suspending wrappers of the consent calls, each reporting its outcome as a Kotlin Result.
 * Listener registration, consent reads by state or account, consent writes in three forms, and
 * revocation for one peer all go through this one interface.
 */
package com.google.android.gms.internal.wear_companion

import com.google.android.gms.wearable.ConsentClient
import com.google.android.gms.wearable.ConsentInfo

/** The consent calls of the data layer's ConsentClient, as results; [ConsentManager] makes them. */
interface ConsentClientWrapper {
  suspend fun addConsentListener(listener: ConsentClient.OnConsentChangedListener): Result<Unit>

  suspend fun getConsentState(): Result<ConsentInfo>

  suspend fun getConsentForAccount(accountName: String): Result<ConsentInfo>

  /**
   * dataOwnerAccountName is the only nullable parameter in the interface.
   */
  suspend fun setConsent(
    primaryAccountName: String,
    dataOwnerAccountName: String?,
    isTopicDataShared: Boolean,
  ): Result<Unit>

  suspend fun setConsentWithCode(account: String, topicId: Int, shareData: Boolean): Result<Unit>

  suspend fun setConsentWithReason(optIn: Int, consent: Boolean, accountName: String): Result<Unit>

  /**
   * Unlike the other removal and setter calls, this one carries a Boolean inside its Result
   * instead of Unit.
   */
  suspend fun removeConsentListener(listener: ConsentClient.OnConsentChangedListener): Result<Boolean>

  suspend fun revokeConsent(peerId: String): Result<Unit>
}
