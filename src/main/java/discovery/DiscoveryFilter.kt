package discovery

import java.util.ArrayList

/**
 * Filter for devices based on attributes.
 *
 * @param advertisingGroup filter by the advertising group
 * @param deviceName filter by the device name
 * @param includeWear2Devices whether Wear2 devices are included
 * @param advertisingGroups filter by any of these advertising groups
 */
public data class DiscoveryFilter(
  val advertisingGroup: Byte? = null,
  val deviceName: String? = null,
  val includeWear2Devices: Boolean = false,
  val advertisingGroups: List<Byte> = ArrayList()
)
