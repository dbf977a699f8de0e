package com.google.android.gms.internal.wear_companion

import android.bluetooth.le.ScanFilter
import discovery.DiscoveryFilter

/**
 * Shared filter creation logic for BLE scanning.
 */
object ScanFilterFactory {
  /**
   * Creates a list of ScanFilters, one for each advertising group of [discoveryFilter]
   *
   * @param discoveryFilter The filter to use for devices
   * @param includeWear2Devices Selects which manufacturer data prefixes to match
   * @return A list of ScanFilters to use during scanning
   */
  fun createFilters(discoveryFilter: DiscoveryFilter?, includeWear2Devices: Boolean): List<ScanFilter> {
    val scanFilters: MutableList<ScanFilter> = mutableListOf()
    val groups = ArrayList<Byte>()

    // If we have been provided advertisingGroups, use them.
    if (discoveryFilter?.advertisingGroups?.isNotEmpty() == true) {
      groups.addAll(discoveryFilter.advertisingGroups)
    } else if (discoveryFilter?.advertisingGroup != null) {
      groups.add(discoveryFilter.advertisingGroup!!)
    }

    // Add a new filter for each group. If there are no groups, add a single filter.
    if (groups.isNotEmpty()) {
      // One filter per group, in list order; duplicate groups give duplicate filters.
      for (group in groups) {
        val filter =
          ScanFilter.Builder()
            .apply {
              if (includeWear2Devices) {
                // ScanFilter.Builder requires the mask to be as long as the data, so the mask must
                // also cover the appended group byte.
                setManufacturerData(
                  224,
                  zzbtc.zzi() + group,
                  zzbtc.zzl(),
                )
              } else {
                setManufacturerData(
                  224,
                  zzbtc.zzj() + group,
                  zzbtc.zzl(),
                )
              }
              // A device name narrows the filter further; without one, only manufacturer data is
              // matched.
              if (discoveryFilter?.deviceName != null) {
                setDeviceName(discoveryFilter.deviceName)
              }
            }
            .build()
        scanFilters.add(filter)
      }
    } else {
      // No groups, so a single filter is used.
      val filter =
        ScanFilter.Builder()
          .apply {
            // Without groups the filter matches on the prefix alone, using different constants
            // from the per-group case.
            if (includeWear2Devices) {
              setManufacturerData(
                224,
                zzbtc.zzh(),
                zzbtc.zzk(),
              )
            } else {
              setManufacturerData(
                224,
                zzbtc.zzg(),
                zzbtc.zzk(),
              )
            }
            if (discoveryFilter?.deviceName != null) {
              setDeviceName(discoveryFilter.deviceName)
            }
          }
          .build()
      scanFilters.add(filter)
    }
    // Always holds at least one filter, even when discoveryFilter is null.
    return scanFilters
  }

  /**
   * Creates a single ScanFilter for [discoveryFilter]
   *
   * @param discoveryFilter The filter to use for devices
   * @param includeWear2Devices Selects which manufacturer data prefix to match
   * @return A single ScanFilter for a given device type
   */
  fun createFilter(discoveryFilter: DiscoveryFilter, includeWear2Devices: Boolean): ScanFilter {
    val filter =
      ScanFilter.Builder().apply {
        // Ignores advertising groups and uses its own prefix and mask pair, chosen by
        // includeWear2Devices.
        if (includeWear2Devices) {
          setManufacturerData(
            224,
            zzbtc.zze(),
            zzbtc.zzf(),
          )
        } else {
          setManufacturerData(
            224,
            zzbtc.zzc(),
            zzbtc.zzd(),
          )
        }
        if (discoveryFilter.deviceName != null) {
          setDeviceName(discoveryFilter.deviceName)
        }
      }
    return filter.build()
  }
}
