package app.style

/**
 * Configuration for phone switching related logic.
 *
 * @param autoTriggerOnPhoneRestore When enabled, the SDK will automatically trigger phone
 *   migration after the new phone has been restored from the old phone. Default is `false`.
 */
data class PhoneSwitchingConfiguration(val autoTriggerOnPhoneRestore: Boolean = false)
