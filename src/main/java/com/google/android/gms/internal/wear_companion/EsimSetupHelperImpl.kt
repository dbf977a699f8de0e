/*
 * Implements CarrierConnector for eSIM setup on the phone side: it reads the phone's active SIM
 * subscriptions, which needs the PHONE permission, and matches phone subscriptions and watch
 * profiles against carrier configurations. Every match goes through canAddSubscription, which
 * compares provider names for Fi, otherwise carrier IDs, and otherwise MCCMNC values.
 * findMatchingConfiguration takes the first configuration that matches. supportsTs43 uses it to
 * decide whether provisionProfileWithParams matches by ICCIDs or falls back to provisionProfile.
 * One compiled activation-code pattern serves isCarrierAppAvailable and isPlanSupported, which
 * read different groups of it.
 */
package com.google.android.gms.internal.wear_companion

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.SubscriptionManager.OnSubscriptionsChangedListener
import android.telephony.TelephonyManager
import android.util.Log
import android.webkit.URLUtil
import com.google.android.libraries.wear.companion.esim.ProfileActivation
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurationProvider
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurations
import com.google.android.libraries.wear.companion.esim.carrier.Configuration
import com.google.android.libraries.wear.companion.optin.permissions.PermissionApi
import esim.PhoneSubscription
import esim.ProfileInfo
import esim.WatchProfile
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.Executors
import java.util.regex.Pattern

class EsimSetupHelperImpl(
  private val permissionApi: PermissionApi,
  private val subscriptionManager: SubscriptionManager,
  private val telephonyManager: TelephonyManager,
) : CarrierConnector {
  /**
   * Returns null instead of throwing for a string that is not a well-formed URL; for example,
   * "example" has no protocol, so URL throws MalformedURLException.
   */
  override fun resolveUrl(path: String) =
    try {
      URL(path)
    } catch (e: MalformedURLException) {
      null
    }

  /**
   * Returns the active subscriptions whose SIM is ready, each filled in with the first matching
   * carrier configuration, if any.
   */
  override fun getProfilesForCarrier(
    carrierConfigurations: CarrierConfigurations
  ): List<PhoneSubscription> {
    val activeSubscriptions = mutableListOf<PhoneSubscription>()

    // Without the PHONE permission the subscription manager is never queried, and an empty list is
    // returned.
    if (permissionApi.isPermissionGranted(PermissionApi.PermissionType.PHONE)) {
      val subscriptions = subscriptionManager.activeSubscriptionInfoList
      if (subscriptions != null) {
        for (subscription in subscriptions) {
          // SIM state is checked by slot index, so a subscription whose slot SIM is absent or
          // locked is left out of the result.
          if (telephonyManager.getSimState(subscription.simSlotIndex) != TelephonyManager.SIM_STATE_READY) {
            // SIM not ready, not an active subscription, skip.
            continue
          }

          val mccMnc: String
          val carrierId: Int
          // On Q and above the string getters keep leading zeros (mcc "310", mnc "026" give
          // "310026"). Below Q the integer getters are joined (310 and 26 give "31026"), and
          // carrierId -1 marks the ID as unknown, which sends canAddSubscription to MCCMNC
          // matching.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            mccMnc = "${subscription.mccString}${subscription.mncString}"
            carrierId = subscription.carrierId
          } else {
            mccMnc = "${subscription.mcc}${subscription.mnc}"
            carrierId = -1
          }

          // The first configuration that matches wins; with none, both carrier flags below default
          // to false.
          val carrierConfiguration =
            carrierConfigurations.configurations().firstOrNull {
              canAddSubscription(
                it.subscriptionId(),
                it.carrierIds(),
                it.excludedCarriers(),
                carrierId,
                subscription.displayName?.toString() ?: "",
                mccMnc,
              )
            }

          activeSubscriptions.add(
            PhoneSubscription(
              subscriptionId = subscription.subscriptionId,
              serviceProviderName = subscription.displayName?.toString() ?: carrierConfiguration?.countryCode() ?: "",
              mccMnc = mccMnc,
              simSlotIndex = subscription.simSlotIndex,
              carrierId = carrierId,
              isDefaultCarrier = carrierConfiguration?.isDefaultCarrier() ?: false,
              isDataRoamingRequired = carrierConfiguration?.isDataRoamingRequired() ?: false,
            )
          )
        }
      }

      logTag.logDebug { "Found active subscriptions, count = ${activeSubscriptions.size}" }
      return activeSubscriptions
    } else {
      logTag.logDebug { "Active subscription info not available!" }
      return activeSubscriptions
    }
  }

  override fun isCarrierAppAvailable(activationCode: String): Boolean {
    val matcher = activationCodePattern.matcher(activationCode)
    // Group 2 is the server address, so the 255-character limit covers only the address. For
    // example, "1$host$AB" counts 4.
    if (matcher.matches()) {
      // The !! cannot fail once matches() succeeded, because group 2 is not optional in the
      // pattern.
      val smdpPlusAddress = matcher.group(2)!!
      return smdpPlusAddress.length <= 255
    }
    return false
  }

  /**
   * Returns null for null input or when either the "code" or the "state" parameter is missing; for
   * example, "x?code=abc&state=s1" gives ("abc", "s1").
   */
  override fun lookupCarrierPair(carrierData: String?): Pair<String, String>? {
    if (carrierData == null) return null

    val carrierParamsMap: MutableMap<String, String> = mutableMapOf()

    // Parse URL to find carrier params, they are stored in query
    val query = carrierData.substringAfter("?")
    // substringAfter returns the whole string when there is no "?", so a bare "code=a&state=b"
    // also parses.
    for (queryParam in query.split("&")) {
      val splitQueryParam = queryParam.split("=")
      val key = splitQueryParam[0]
      // A parameter without "=" maps to "", only the text between the first and second "=" is kept
      // ("a=b=c" stores "b"), and a repeated key keeps its last value.
      val value = if (splitQueryParam.lastIndex > 0) splitQueryParam[1] else ""
      carrierParamsMap[key] = value
    }

    // The infix `or` evaluates both checks without short-circuiting; either key missing yields
    // null.
    if (!carrierParamsMap.containsKey("code") or !carrierParamsMap.containsKey("state"))
      return null

    // The "" fallbacks never apply, since both keys were just confirmed present and the map holds
    // non-null values.
    return Pair(carrierParamsMap["code"] ?: "", carrierParamsMap["state"] ?: "")
  }

  override fun registerSubscriptionListener(
    onSubscriptionsChangedListener: OnSubscriptionsChangedListener
  ) {
    if (permissionApi.isPermissionGranted(PermissionApi.PermissionType.PHONE)) {
      // On R and above, each registration creates a new single-thread executor, so callbacks run
      // off the caller's thread; without the PHONE permission nothing is registered.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        subscriptionManager.addOnSubscriptionsChangedListener(
          Executors.newSingleThreadExecutor(), onSubscriptionsChangedListener)
      } else {
        @Suppress("DEPRECATION")
        subscriptionManager.addOnSubscriptionsChangedListener(onSubscriptionsChangedListener)
      }
    }
  }

  override fun isProfileCompatible(
    profile: WatchProfile,
    carrierConfigurationProvider: CarrierConfigurationProvider,
  ): Boolean {
    // The carrier configuration provider plays the target side and the watch profile the watch
    // side of the match.
    return canAddSubscription(
      carrierId = carrierConfigurationProvider.carrierId,
      targetServiceProviderNames = carrierConfigurationProvider.serviceProviderNames,
      targetMccMncValues = carrierConfigurationProvider.mccMncValues,
      watchCarrierId = profile.carrierId,
      serviceProviderName = profile.serviceProviderName,
      mccMnc = profile.mccMnc,
    )
  }

  override fun isDeviceCompatible(profile: ProfileInfo): Boolean {
    // A profile deactivated with DEACTIVATED_NO_REUSE is rejected whatever the watch profile's
    // isCompatible flag says.
    return profile.activation.status != ProfileActivation.Status.DEACTIVATED_NO_REUSE &&
      profile.watchProfile.isCompatible
  }

  // A TS.43 carrier configuration is required in addition to the regular profile match.
  override fun canSyncTs43Profile(
    profile: ProfileInfo,
    subscription: PhoneSubscription,
    carrierConfigs: CarrierConfigurations,
  ): Boolean {
    // The && short-circuits, so provisionProfile and its debug log run only for a subscription
    // whose matched configuration is TS.43.
    return supportsTs43(carrierConfigs, subscription) &&
      provisionProfile(profile.watchProfile, subscription, carrierConfigs)
  }

  override fun canAddSubscription(
    carrierId: Int,
    targetServiceProviderNames: List<String>,
    targetMccMncValues: List<String>,
    watchCarrierId: Int,
    serviceProviderName: String,
    mccMnc: String,
  ): Boolean {
    // The Fi branch is chosen by carrier ID or by any target name equal to a Fi name ignoring
    // case, but the comparison inside uses case-sensitive contains; for example, targets ["google
    // fi"] enter the branch yet reject "Google Fi".
    return if (
      carrierId == FI_CARRIER_ID || containsFiProviderName(targetServiceProviderNames)
    ) {
      // For Fi, we compare the service provider name
      targetServiceProviderNames.contains(serviceProviderName)
    } else {
      // Compare carrier ids when both are known
      return if (watchCarrierId == -1 || carrierId == -1) {
        // Without carrier ids, sync profiles if there is a MCCMNC match
        mccMnc != "0" && targetMccMncValues.contains(mccMnc)
      } else carrierId == watchCarrierId
    }
  }

  /**
   * Only the optional final "$1" group counts. "1$host$AB$$1" is supported, but in "1$host$AB$1"
   * the "1" is captured as the dotted id, so that code is not.
   */
  override fun isPlanSupported(activationCode: String) =
    activationCodePattern.matcher(activationCode).run { matches() && "1" == group(5) }

  private fun findMatchingConfiguration(
    carrierConfigurations: CarrierConfigurations,
    subscription: PhoneSubscription,
  ): Configuration? {
    // Returns null when no configuration matches; both supportsTs43 and provisionProfile depend on
    // this lookup.
    return carrierConfigurations.configurations().firstOrNull {
      canAddSubscription(
        it.subscriptionId(),
        it.carrierIds(),
        it.excludedCarriers(),
        subscription.carrierId,
        subscription.serviceProviderName,
        subscription.mccMnc,
      )
    }
  }

  override fun provisionProfile(
    profile: WatchProfile,
    subscription: PhoneSubscription,
    carrierConfigurations: CarrierConfigurations,
  ): Boolean {
    logTag.logDebug {
      "Matching watch [carrier: ${profile.carrierId}] with phone subscription " +
        "[carrier: ${subscription.carrierId}, subscriptionId: ${subscription.subscriptionId}]"
    }

    // When no configuration matches, the subscription's own MCCMNC is the only accepted value
    // below.
    val matchedConfiguration = findMatchingConfiguration(carrierConfigurations, subscription)

    // Here the phone subscription is the target and the watch profile is the candidate; with both
    // carrier IDs known and no Fi name, the result is plain equality of the IDs.
    return canAddSubscription(
      carrierId = subscription.carrierId,
      targetServiceProviderNames = listOf(subscription.serviceProviderName),
      targetMccMncValues = matchedConfiguration?.excludedCarriers() ?: listOf(subscription.mccMnc),
      watchCarrierId = profile.carrierId,
      serviceProviderName = profile.serviceProviderName,
      mccMnc = profile.mccMnc,
    )
  }

  // Variant of [provisionProfile] that matches by the ICCIDs associated with the subscription.
  override fun provisionProfileWithParams(
    profile: WatchProfile,
    subscription: PhoneSubscription,
    carrierConfigurations: CarrierConfigurations,
    subscriptionToIccids: Map<String, Set<String>>?,
  ): Boolean {
    logTag.logDebug {
      "Iccids matching for watch: ${profile.carrierId}, " +
        "subscriptionId: ${subscription.subscriptionId}, SubscriptionToIccids: $subscriptionToIccids"
    }

    // For TS.43 carriers, rely purely on the iccids associated with the subscription.
    if (subscriptionToIccids != null && supportsTs43(carrierConfigurations, subscription)) {
      // Map keys are strings, so the subscription ID is compared in decimal form; an absent key
      // leaves iccids null and the result false.
      val subscriptionKey = subscriptionToIccids.keys.find { it == subscription.subscriptionId.toString() }
      val iccids = subscriptionToIccids[subscriptionKey]
      // No associated iccids means no match; otherwise the watch profile ICCID must be among them.
      return !iccids.isNullOrEmpty() && iccids.contains(profile.iccid)
    } else {
      // Used when no ICCID map was given or the carrier is not TS.43.
      return provisionProfile(profile, subscription, carrierConfigurations)
    }
  }

  // LPA activation code: "1$" + address + "$" + token, optionally followed by "$" + a dotted
  // numeric id and "$1".
  private val activationCodePattern = Pattern.compile(
    "^(?:LPA:)?(1\\$([0-9a-zA-Z\\s%*+\\-./:]+)\\$([0-9A-Z\\-]*)(?:\\$([0-9.]*))?(?:\\$(1))?)$")

  // Service provider names that are handled as Fi.
  private val fiProviderNames = listOf("Google Fi", "Fi Network")

  /**
   * True only for a non-blank, non-http(s) URL, such as a custom scheme, that some installed
   * activity can open with ACTION_VIEW; an http or https URL always returns false.
   */
  override fun isPackageInstalled(url: String, context: Context): Boolean =
    url.isNotBlank() &&
      !URLUtil.isNetworkUrl(url) &&
      Intent(Intent.ACTION_VIEW, Uri.parse(url))
        .resolveActivity(context.packageManager) != null

  /** The ICCIDs of the active embedded subscriptions; none without the phone permission. */
  override fun getOtherEnabledEsims(peerId: String): List<String> =
    if (permissionApi.isPermissionGranted(PermissionApi.PermissionType.PHONE)) {
      // orEmpty covers a null list; embedded subscriptions with a null or empty ICCID are dropped.
      subscriptionManager.activeSubscriptionInfoList.orEmpty()
        .filter { it.isEmbedded }
        .mapNotNull { it.iccId?.takeIf { iccid -> iccid.isNotEmpty() } }
    } else {
      emptyList()
    }

  // Check if any of the provider name matches any of the known providers.
  private fun containsFiProviderName(serviceProviderNames: List<String>): Boolean {
    // Compares every pair ignoring case and returns on the first hit; an empty list gives false.
    for (serviceProviderName in serviceProviderNames) {
      for (knownName in fiProviderNames) {
        if (serviceProviderName.equals(knownName, ignoreCase = true)) {
          return true
        }
      }
    }
    return false
  }

  fun supportsTs43(
    carrierConfigurations: CarrierConfigurations,
    subscription: PhoneSubscription,
  ): Boolean {
    val matchedConfiguration = findMatchingConfiguration(carrierConfigurations, subscription)
    // Only the exact carrier name "TS43_V1" counts; with no matching configuration the null name
    // compares unequal, giving false.
    return matchedConfiguration?.carrierName() == "TS43_V1"
  }

  companion object {
    /**
     * A carrier ID equal to this routes canAddSubscription to provider-name matching.
     */
    private const val FI_CARRIER_ID = 1989

    /**
     * logDebug reads index 0 of this array as the Android log tag and index 1 as the message
     * prefix.
     */
    private val logTag = TagValidator.makeTagPair(LogTag.getDeviceTag(), "[EsimSetupHelperImpl]")

    // Logs the message in chunks that fit the log line limit, prefixed with the log tag prefix.
    private inline fun Array<String>.logDebug(message: () -> String) {
      val tag = this[0]
      val prefix = this[1]
      // User builds require DEBUG to be loggable, others INFO; the message lambda runs only when
      // the check passes, so the string is never built otherwise.
      if (Log.isLoggable(tag, if (LogFlags.isUserBuild()) Log.DEBUG else Log.INFO)) {
        // Each chunk is shortened by the tag length, the prefix length and the joining space, so a
        // long message becomes several consecutive log lines.
        for (chunk in message().chunked(4064 - prefix.length - 1 - tag.length)) {
          Log.d(tag, "$prefix $chunk")
        }
      }
    }
  }
}
