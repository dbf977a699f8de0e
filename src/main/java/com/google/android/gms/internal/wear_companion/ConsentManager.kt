/*
 * Wraps ConsentClient so that consent reads, writes, listener changes and migration each return a
 * Kotlin Result, passing the client's task through zzapq.zzb when a value is needed or zzapq.zzc
 * when only completion matters. Per-watch calls run only when
 * packageManager.isGmsVersionAtLeast(241600000L) holds. Otherwise reads and opt-ins fall back to
 * the global consent calls, and revokeConsent fails. Logging is gated by Log.isLoggable and split
 * into chunks sized from LOG_TAG.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.util.Log
import com.google.android.gms.wearable.ConsentClient
import com.google.android.gms.wearable.ConsentInfo

@SuppressLint("RestrictedApi", "GmsCoreFirstPartyApiChecker")
internal class ConsentManager(
  private val consentClient: ConsentClient,
  private val featureFlags: SessionComponent,
  private val packageManager: PackageManager,
  private val rowLe: ProxyAvailabilityCheck,
) : ConsentClientWrapper {

  override suspend fun addConsentListener(
    listener: ConsentClient.OnConsentChangedListener,
  ): Result<Unit> =
    consentClient.addListener(listener).run { zzapq.zzc(this) }

  /**
   * requireValue turns a successful but null status into a failure, so on success callers always
   * get a non-null ConsentInfo.
   */
  override suspend fun getConsentState(): Result<ConsentInfo> =
    zzapq.zzb(consentClient.consentStatus).requireValue()

  override suspend fun getConsentForAccount(accountName: String): Result<ConsentInfo> =
    if (packageManager.isGmsVersionAtLeast(241600000L)) {
      zzapq.zzb(consentClient
        .getConsentStatusForWatch(accountName))
        .requireValue()
    } else {
      if (Log.isLoggable(LOG_TAG, Log.INFO)) {
        "GMS on phone does not support ConsentsPerWatch defaulting to global consents"
          .chunked(4064 - LOG_TAG.length)
          .forEach { Log.i(LOG_TAG, it) }
      }
      zzapq.zzb(consentClient.consentStatus).requireValue()
    }

  override suspend fun setConsent(
    primaryAccountName: String,
    dataOwnerAccountName: String?,
    isTopicDataShared: Boolean,
  ): Result<Unit> =
    if (dataOwnerAccountName != null && dataOwnerAccountName.isNotEmpty()) {
      zzapq.zzc(consentClient.recordAccountSupervised(
        primaryAccountName,
        dataOwnerAccountName,
        isTopicDataShared,
      ))
    } else {
      zzapq.zzc(consentClient.recordAccount(primaryAccountName, isTopicDataShared))
    }

  override suspend fun setConsentWithCode(
    account: String,
    topicId: Int,
    shareData: Boolean,
  ): Result<Unit> =
    zzapq.zzc(consentClient.recordOptIn(account, topicId, shareData))

  override suspend fun setConsentWithReason(
    optIn: Int,
    consent: Boolean,
    accountName: String,
  ): Result<Unit> =
    if (packageManager.isGmsVersionAtLeast(241600000L)) {
      zzapq.zzc(consentClient
        .recordOptInForWatch(optIn, consent, accountName))
    } else {
      if (Log.isLoggable(LOG_TAG, Log.INFO)) {
        "GMS on phone does not support ConsentsPerWatch defaulting to global consents"
          .chunked(4064 - LOG_TAG.length)
          .forEach { Log.i(LOG_TAG, it) }
      }
      // In this fallback, accountName is not passed on, so the opt-in is not tied to that account.
      zzapq.zzc(consentClient.recordOptIn("", optIn, consent))
    }

  override suspend fun removeConsentListener(
    listener: ConsentClient.OnConsentChangedListener,
  ): Result<Boolean> =
    zzapq.zzb(consentClient.removeListener(listener)).requireValue()

  override suspend fun revokeConsent(peerId: String): Result<Unit> {
    // This check runs before the version check. When rowLe.isAvailable() returns true, the call
    // fails with IllegalStateException and consentClient is never called.
    if (rowLe.isAvailable()) {
      if (Log.isLoggable(LOG_TAG, Log.INFO)) {
        "ConsentsPerWatch feature is not enabled"
          .chunked(4064 - LOG_TAG.length)
          .forEach { Log.i(LOG_TAG, it) }
      }
      return Result.failure(IllegalStateException("ConsentsPerWatch feature not enabled"))
    }

    return if (packageManager.isGmsVersionAtLeast(241600000L)) {
      // The success path calls migrateToConsentsPerWatch for peerId. onSuccess and onFailure only
      // log and return the same Result, so the caller still sees any failure.
      zzapq.zzc(consentClient.migrateToConsentsPerWatch(peerId))
        .onSuccess {
          if (Log.isLoggable(LOG_TAG, Log.INFO)) {
            "Successfully migrated $peerId to use ConsentsPerWatch"
              .chunked(4064 - LOG_TAG.length)
              .forEach { Log.i(LOG_TAG, it) }
          }
        }
        .onFailure { e ->
          if (Log.isLoggable(LOG_TAG, Log.ERROR)) {
            "Failed to migrate $peerId to use ConsentsPerWatch"
              .chunked(4064 - LOG_TAG.length)
              .forEach { Log.e(LOG_TAG, it, e) }
          }
        }
    } else {
      if (Log.isLoggable(LOG_TAG, Log.WARN)) {
        "GMS doesn't support ConsentsPerWatch"
          .chunked(4064 - LOG_TAG.length)
          .forEach { Log.w(LOG_TAG, it) }
      }
      Result.failure(UnsupportedOperationException("GMS doesn't support ConsentsPerWatch"))
    }
  }

  companion object {
    /**
     * The tag is truncated and validated once, when the companion object loads, and every chunk
     * size depends on its length.
     */
    private val LOG_TAG = "ConsentManager".truncateTag().also { TagValidator.validateTag(it) }
  }
}

/** Turns a successful result without a value into a failure. */
@Suppress("UNCHECKED_CAST")
private fun <T : Any> Result<T?>.requireValue(): Result<T> =
  if (isSuccess && getOrNull() == null) {
    Result.failure(IllegalStateException("Received a null result when a value was required."))
  } else {
    this as Result<T>
  }
