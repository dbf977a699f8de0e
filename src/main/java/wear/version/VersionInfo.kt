/*
 * Immutable set of version, build and device identifiers; every field must be supplied except
 * licensesSupported, which defaults to false.
 */
package wear.version

data class VersionInfo(
    val wearAndroidSdkVersion: Int,
    val wcsVersionName: String,
    val buildFingerprint: String,
    val buildType: String,
    val buildNumber: String,
    val serialNumber: String,
    val gmsCoreVersionName: String,
    val sku: String,
    val licensesSupported: Boolean = false,
)
