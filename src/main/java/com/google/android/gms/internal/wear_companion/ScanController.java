/*
 * Contract for starting a scan with a DiscoveryFilter, which returns a StateFlow, and for stopping
 * it.
 */
package com.google.android.gms.internal.wear_companion;

import discovery.DiscoveryFilter;

public interface ScanController {
    reactive.StateFlow start(DiscoveryFilter discoveryFilter);

    void stop();
}
