package wifi.entry

import com.google.android.gms.internal.wear_companion.WifiSecurityType

/**
 * Data model pairing a label with a security type.
 *
 * @param label human-readable text describing the security type
 * @param securityType The associated security type
 */
data class SecurityTypeItem(
    val label: String,
    val securityType: WifiSecurityType,
)
