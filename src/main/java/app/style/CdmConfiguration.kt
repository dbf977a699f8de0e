package app.style

import cdm.CompanionDeviceManagerBridge

/**
 * Configuration required for SDK using Companion Device Manager.
 *
 * @param cdm the [CompanionDeviceManagerBridge] that will be used to access CDM system APIs.
 */
data class CdmConfiguration(val cdm: CompanionDeviceManagerBridge? = null)
