/*
 * Builds a carrier Configuration from a JSON test file. parseFile checks that the file exists,
 * reads its text and passes it to parseJson, turning a JSONException or IOException into a logged
 * error and a null result. parseJson copies a fixed set of keys into the Configuration builder,
 * with defaults for absent ones, and can also be called directly with a string. Log messages are
 * split into chunks that each carry the parser's tag and prefix.
 */
package com.google.android.gms.internal.wear_companion

import android.util.Log
import com.google.android.libraries.wear.companion.esim.carrier.Configuration
import java.io.File
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

object JsonTestConfigParser {
    private val logTags = TagValidator.makeTagPair(LogTag.getTestTag(), "[JsonTestConfigParser]")

    /**
     * Returns null when the file is missing or unreadable or the JSON is invalid; any other
     * exception from parseJson reaches the caller.
     */
    fun parseFile(file: File): Configuration? {
        var config: Configuration? = null
        logInfo("Parsing from file: $file")
        if (file.exists()) {
            try {
                config = parseJson(file.readText())
            } catch (e: JSONException) {
                logError("Error parsing test config JSON", e)
            } catch (e: IOException) {
                logError("Unable to read from file.", e)
            }
        } else {
            logError("Target file $file does not exist")
        }
        return config
    }

    @Throws(JSONException::class)
    fun parseJson(jsonString: String): Configuration {
        // Throws JSONException unless the text is a JSON object.
        val json = JSONObject(jsonString)
        return Configuration
            .builder()
            .apply {
                // Missing keys fall back to defaults: empty strings, -1 for carrier_id and false
                // for the booleans.
                carrierName(json.optString("specification", ""))
                subscriptionId(json.optInt("carrier_id", -1))
                operatorLabel(json.optString("display_name", ""))
                countryCode(json.optString("ess_endpoint_url", ""))
                language(json.optString("fcm_sender_id", ""))
                mccMnc(json.optString("support_number", ""))
                spn(json.optString("support_url", ""))

                smdpAddress(json.optString("app_url", ""))
                smdsAddress(json.optString("app_parameter_value_override", ""))
                displayName(json.optString("default_smdp_address", ""))
                isDataRoamingRequired(json.optBoolean("voice_twinning_enabled", false))
                isDefaultCarrier(json.optBoolean("message_twinning_enabled", false))
                isVolte(json.optBoolean("check_eligibility_without_auth", false))

                iccid(json.optString("carrier_additional_service", ""))
                isSecure(json.optBoolean("reboot_needed", false))
                isRoamingAllowed(json.optBoolean("manage_subscription_supported", false))
                isOtaEnabled(json.optBoolean("cellular_only_access", false))
                isDefaultProfile(json.optBoolean("carrier_additional_app_preinstalled", false))
                isWifiCallingEnabled(json.optBoolean("http_fixed_length", false))

                // Without this array carrierIds stays unset on the builder; the same holds for
                // excludedCarriers and allowedNetworks below.
                json.optJSONArray("service_provider_names")?.let {
                    carrierIds((0 until it.length()).map { i -> it.optString(i) })
                }
                json.optJSONArray("mccmnc_tuples")?.let {
                    excludedCarriers((0 until it.length()).map { i -> it.optString(i) })
                }
                // Entries are ordinals into SetupMechanism.values(): 0 selects the first constant,
                // and a non-number reads as 0. An out-of-range number throws
                // ArrayIndexOutOfBoundsException, which parseFile does not catch. An absent array
                // defaults to QR_CODE and ODSA.
                json.optJSONArray("setup_mechanisms")?.let {
                    setupMechanisms((0 until it.length()).map { i -> Configuration.SetupMechanism.values()[it.optInt(i)] })
                } ?: setupMechanisms(listOf(Configuration.SetupMechanism.QR_CODE, Configuration.SetupMechanism.ODSA)) // Default
                // Same ordinal rule for AuthenticationMechanism, with OIDC when the array is
                // absent; a present but empty array gives an empty list, not the default.
                json.optJSONArray("auth_mechanisms")?.let {
                    authenticationMechanisms((0 until it.length()).map { i -> Configuration.AuthenticationMechanism.values()[it.optInt(i)] })
                } ?: authenticationMechanisms(listOf(Configuration.AuthenticationMechanism.OIDC)) // Default
                json.optJSONArray("whitelisted_urls")?.let {
                    allowedNetworks((0 until it.length()).map { i -> it.optString(i) })
                }
            }.build()
    }

    private fun logInfo(message: String) = log(Log.INFO, message) { tag, line -> Log.i(tag, line) }

    /**
     * The throwable is attached to every chunk, so a long message repeats the stack trace.
     */
    private fun logError(message: String, throwable: Throwable? = null) =
        log(Log.ERROR, message) { tag, line ->
            if (throwable != null) Log.e(tag, line, throwable) else Log.e(tag, line)
        }

    /** Writes [message] in chunks that fit a log line, each prefixed with this parser's tag. */
    private fun log(checkLevel: Int, message: String, write: (String, String) -> Unit) {
        val tag = logTags[0]
        // The message string is already built here even when the level is off.
        if (Log.isLoggable(tag, checkLevel)) {
            val maxLength = 4064 - logTags[1].length - 1 - tag.length
            for (chunk in message.chunked(maxLength)) {
                write(tag, logTags[1] + " " + chunk)
            }
        }
    }
}
