/*
 * Chooses the carrier Configuration for the current SIM from a CarrierConfigurations list and
 * exposes its fields through CarrierConfigController properties. updateConfiguration is the entry
 * point: with a SubscriptionInfo it matches by carrier id, or by operator name plus MCC/MNC.
 * Without one it falls back to applyMatchingConfig, which reads the SIM through TelephonyManager
 * via matchesSim. currentConfig, subscriptionInfo and usingTestConfig are the shared state, and
 * most getters return false, empty or null while currentConfig is null. The listeners run whenever
 * a new config is chosen or a test config is set, but not on reset.
 */
package com.google.android.gms.internal.wear_companion

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigProvider
import com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigurations
import com.google.android.libraries.wear.companion.esim.carrier.CarrierPlatform
import com.google.android.libraries.wear.companion.esim.carrier.Configuration
import result.Result2
import subscription.SubscriptionInfo

class CarrierConfigProviderImpl(
    private val telephonyManager: TelephonyManager,
) : com.google.android.libraries.wear.companion.esim.carrier.CarrierConfigController {
    /**
     * Callbacks run in insertion order after each config change; the same function added twice is
     * held once.
     */
    private val configChangeListeners = mutableSetOf<() -> Unit>()
    override var currentConfig: Configuration? = null
        private set
    private var subscriptionInfo: SubscriptionInfo? = null
    /**
     * Once true, updateConfiguration returns early and getSimSlotIndex reports 0; only
     * setTestConfig sets it, and nothing in this class clears it, not even reset.
     */
    private var usingTestConfig = false

    override fun updateConfiguration(configs: CarrierConfigurations, subscriptionInfo: SubscriptionInfo?) {
        d { "Updating configuration: usingTestConfig=$usingTestConfig" }

        if (usingTestConfig) return // Ignore updates if using test config

        // Without subscription info the SIM is read from TelephonyManager instead; the Unit result
        // of applyMatchingConfig is what gets returned.
        if (subscriptionInfo == null) return applyMatchingConfig(configs)

        // Only a changed subscription triggers a search. A failed match clears the stored
        // subscription, so a later call with the same info searches again and notifies listeners
        // again.
        if (this.subscriptionInfo != subscriptionInfo) {
            // if the subscription has a carrier id then use that to find a matching config
            val newConfig: Configuration? = configs.configurations.find {
                // A carrier id of -1 is treated as no id. On Q+ with an id, e.g. 42, only a config
                // whose subscriptionId is 42 matches; otherwise the operator name must be in
                // carrierIds and the MCC/MNC in excludedCarriers.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && subscriptionInfo.carrierId() != -1) {
                    it.subscriptionId == subscriptionInfo.carrierId()
                } else {
                    // otherwise match against what we have in the sub info
                    (
                        it.carrierIds.contains(subscriptionInfo.simOperatorName()) &&
                            it.excludedCarriers.contains(subscriptionInfo.mccMnc())
                        )
                }
            }
            if (newConfig != null) {
                currentConfig = newConfig
                this.subscriptionInfo = subscriptionInfo
                d { "Using carrier config for ${currentConfig?.countryCode}" }
                log(Log.DEBUG, { tag, line -> Log.d(tag, line) }) { "Using carrier config:$currentConfig" }
            } else {
                // Falls back to the default config and forgets the subscription; the listeners
                // below still fire.
                currentConfig = Configuration.createDefault()
                this.subscriptionInfo = null
                w { "No matching carrier configuration for $subscriptionInfo" }
            }
            configChangeListeners.forEach { it.invoke() }
        }
    }

    private fun applyMatchingConfig(carrierConfig: CarrierConfigurations) {
        // While the current config still matches the SIM nothing changes and no listener fires.
        if (currentConfig == null || !matchesSim(currentConfig!!)) {
            // These branches only log which SIM identity matchesSim is about to use.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && telephonyManager.simCarrierId != -1) {
                i { "Search matching config with sim carrier id: ${telephonyManager.simCarrierId}" }
            } else {
                i { "Search matching carrier config with sim operator mccmnc: ${telephonyManager.simOperator} and sim operator name: ${telephonyManager.simOperatorName} " }
            }

            // If currentConfig is not set or doesn't match, find the first matching config
            val newConfig: Configuration? =
                carrierConfig.configurations.firstOrNull {
                    matchesSim(it)
                }
            // The first match in list order wins; with none, the default config replaces any
            // earlier one.
            currentConfig = newConfig ?: Configuration.createDefault()
            d { "Using carrier config:$currentConfig" }

            configChangeListeners.forEach { it.invoke() }
        }
    }

    @TargetApi(Build.VERSION_CODES.P)
    private fun matchesSim(config: Configuration): Boolean {
        // This checks P while updateConfiguration checks Q. With a known SIM carrier id that id
        // alone decides, e.g. id 42 matches only a config with subscriptionId 42.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && telephonyManager.simCarrierId != -1) {
            return telephonyManager.simCarrierId == config.subscriptionId
        } else if (config.carrierIds.contains(telephonyManager.simOperatorName)) {
            if (config.excludedCarriers.contains(telephonyManager.simOperator)) {
                return true
            } else if (config.subscriptionId == FRANCE_CARRIER_ID) {
                // This carrier id matches on the operator name alone.
                return true
            }
        }
        return false
    }

    /**
     * Needs both a non-blank operatorLabel and the DEFAULT_SMDP mechanism; a blank label alone
     * makes it false.
     */
    override val isDefaultSmdpSupported: Boolean
        get() = operatorLabel.isNullOrBlank().not() && currentConfig?.setupMechanisms?.contains(Configuration.SetupMechanism.DEFAULT_SMDP) == true

    override val isDefaultSmdsSupported: Boolean
        get() = currentConfig?.setupMechanisms?.contains(Configuration.SetupMechanism.DEFAULT_SMDS) == true

    override val isDefaultCarrier: Boolean
        get() = currentConfig?.isDefaultCarrier == true

    override val isOdsaSupported: Boolean
        get() = currentConfig?.setupMechanisms?.contains(Configuration.SetupMechanism.ODSA) == true

    override val isQrCodeSupported: Boolean
        get() = currentConfig?.setupMechanisms?.contains(Configuration.SetupMechanism.QR_CODE) == true

    override val isSecure: Boolean
        get() = currentConfig?.isSecure == true

    override val isUsingTestConfig: Boolean
        get() = usingTestConfig

    override val isDataRoamingRequired: Boolean
        get() = currentConfig?.isDataRoamingRequired == true

    /**
     * Missing or non-positive ids become -1: 0 gives -1, 42 gives 42.
     */
    override val subscriptionId: Int
        get() = currentConfig?.subscriptionId.takeIf { it != null && it > 0 } ?: -1

    @SuppressLint("MissingPermission")
    override fun getSimSlotIndex(): Int {
        // A test config always reports slot 0; otherwise the stored subscription's slot, or 0 when
        // none is stored, as after a failed match.
        if (usingTestConfig) return 0
        return subscriptionInfo?.slotIndex() ?: 0
    }

    override val dialUri: Uri?
        get() {
            // Builds a tel: URI from the mccMnc field, e.g. 123 gives tel:123; an empty or missing
            // value gives null.
            currentConfig?.mccMnc?.takeIf { it.isNotEmpty() }?.let {
                return Uri.parse("tel:$it")
            }
            return null
        }

    /**
     * Matches the exact carrierName string; any other value, including null or a different case,
     * gives NONE.
     */
    override val carrierPlatform: CarrierPlatform
        get() = when (currentConfig?.carrierName) {
            "Samsung" -> CarrierPlatform.Samsung
            "Ericsson" -> CarrierPlatform.Ericsson
            "MVS_V1" -> CarrierPlatform.MVS
            "TS43_V1" -> CarrierPlatform.TS43
            else -> CarrierPlatform.NONE
        }

    /**
     * Yields the subscription id as a String, or a Result2 failure when no subscription is stored
     * or its id is blank or -1, so callers must check the runtime type.
     */
    override val simIdentifier: Any
        get() = subscriptionInfo?.subscriptionId()?.toString().takeIf { it.isNullOrBlank().not() && it != "-1" }
            ?: Result2.failure<Unit, String>(Unit)

    override val apn: String?
        get() = currentConfig?.apn

    override val smdsAddress: String?
        get() = currentConfig?.smdsAddress

    override val profileName: String?
        get() = currentConfig?.profileName

    override val iccid: String?
        get() = currentConfig?.iccid

    override val countryCode: String
        get() = currentConfig?.countryCode ?: ""

    override val spn: String?
        get() = currentConfig?.spn

    override val operatorLabel: String?
        get() = currentConfig?.operatorLabel

    override val language: String
        get() = currentConfig?.language ?: ""

    override val logoUrl: String?
        get() = currentConfig?.logoUrl

    override val authenticationMechanisms: List<Configuration.AuthenticationMechanism>
        get() = currentConfig?.authenticationMechanisms.orEmpty()

    override val excludedCarriers: List<String>
        get() = currentConfig?.excludedCarriers.orEmpty()

    override val supportedLocales: List<String>
        get() = currentConfig?.supportedLocales.orEmpty()

    override val carrierIds: List<String>
        get() = currentConfig?.carrierIds.orEmpty()

    override val allowedNetworks: List<String>
        get() = currentConfig?.allowedNetworks.orEmpty()

    override val isDefaultProfile: Boolean
        get() = currentConfig?.isDefaultProfile == true

    override val isOtaEnabled: Boolean
        get() = currentConfig?.isOtaEnabled == true

    override val isVolte: Boolean
        get() = currentConfig?.isVolte == true

    override fun reset() {
        // Neither notifies listeners nor clears usingTestConfig; unless a test config is active,
        // the next updateConfiguration searches again.
        currentConfig = null
        subscriptionInfo = null
    }

    override fun setTestConfig(config: Configuration) {
        // Afterwards updateConfiguration ignores all input, and listeners learn of the change
        // right away.
        d { "Test config is set! Config=$config" }
        currentConfig = config
        usingTestConfig = true
        configChangeListeners.forEach { it.invoke() }
    }

    private fun i(message: () -> String) = log(Log.INFO, { tag, line -> Log.i(tag, line) }, message)

    private fun d(message: () -> String) =
        log(if (isUserBuild()) Log.DEBUG else Log.INFO, { tag, line -> Log.d(tag, line) }, message)

    private fun w(message: () -> String) = log(Log.WARN, { tag, line -> Log.w(tag, line) }, message)

    /** Writes [message] in chunks that fit a log line, each prefixed like the other lines of this class. */
    private fun log(checkLevel: Int, write: (String, String) -> Unit, message: () -> String) {
        val tag = logTags[0]
        // The message lambda runs only when the level is loggable, so unlogged messages are never
        // built.
        if (Log.isLoggable(tag, checkLevel)) {
            // Leaves room for the prefix, a space and the tag: a 10-character tag and a
            // 23-character prefix give chunks of 4064-23-1-10 = 4030 characters.
            val maxLength = 4064 - logTags[1].length - 1 - tag.length
            for (chunk in message().chunked(maxLength)) {
                write(tag, logTags[1] + " " + chunk)
            }
        }
    }

    companion object {
        /**
         * logTags[0] is the tag passed to Log and logTags[1] the prefix written before every
         * chunk.
         */
        private val logTags = TagValidator.makeTagPair(EsimLogTags.carrier(), "[CarrierConfigProvider]")

        private const val FRANCE_CARRIER_ID = 1989
    }
}
