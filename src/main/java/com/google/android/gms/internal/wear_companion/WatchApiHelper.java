/*
 * Static helpers that apply a defaults bit mask to WatchManager calls before forwarding them.
 */
package com.google.android.gms.internal.wear_companion;

import reactive.Observable;

public final class WatchApiHelper {
   // Applies the default-argument bit mask to the connection flags.
   public static Observable connectToWatch(WatchManager watchManager, WatchModel watchModel, boolean allowUiIfSetupOrRepairRequired, boolean allowWatchToConnectFirst, boolean allowConsumerRemoteAddressMatch, int defaultsMask, Object marker) {
      // Bit 2 forces UI off, bit 4 forces connect-first on, and bit 8 forces address matching off.
      // For example, mask 6 with all flags false gives false, true, false.
      return watchManager.connectToWatch(watchModel, (defaultsMask & 2) == 0 & allowUiIfSetupOrRepairRequired, (defaultsMask & 4) != 0 | allowWatchToConnectFirst, (defaultsMask & 8) == 0 & allowConsumerRemoteAddressMatch);
   }

   public static WatchModel getWatchModel(WatchManager watchManager, String nodeId, boolean createIfMissing, int defaultsMask, Object marker) {
      // Bit 2 forces createIfMissing to true.
      return watchManager.getWatchModel(nodeId, (defaultsMask & 2) != 0 | createIfMissing);
   }
}
